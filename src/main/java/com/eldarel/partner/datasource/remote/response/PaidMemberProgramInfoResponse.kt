/*
 * Describes one paid membership program decoded from JSON; every field defaults to null, so keys
 * missing from the payload still decode.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaidMemberProgramInfoResponse(
    val id: Int? = null,
    @SerialName("CardProgramId")
    val cardProgramId: Int? = null,
    val name: String? = null,
    val valueAmount: Double? = null,
    val periodType: String? = null,
    val periodValue: Int? = null,
    val bannerColor: String? = null,
    val isActive: Boolean? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val deletedAt: String? = null,
)
