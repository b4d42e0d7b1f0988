/*
 * Decoded outlet details; id, merchantId and isOperatingNow are required for decoding to succeed,
 * while the other fields fall back to null.
 */
package com.eldarel.partner.datasource.remote.response

import com.eldarel.partner.datasource.remote.OperationHours
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OutletDetailResponse(
    val id: Int,
    val merchantId: Int,
    val name: String? = null,
    val contacts: List<String>? = null,
    val address: String? = null,
    @SerialName("primaryImage") val image: String? = null,
    val isOperatingNow: Boolean,
    var operationHours: List<OperationHours>? = null
)
