/*
 * Result of a courier change on franchise orders, split into orders that succeeded and orders that
 * failed; either list stays null when its key is absent.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeCourierFranchiseOrderResponse(
    @SerialName("success")
    val successOrder: List<OrderProcess>? = null,
    @SerialName("failed")
    val failedOrder: List<OrderProcess>? = null,
)
