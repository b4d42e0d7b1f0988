/*
 * Serializable membership result with the phone, the creation and reward times as strings, a card
 * and its transaction entries; every field falls back to null when missing.
 */
package com.eldarel.partner.datasource.remote.response

import com.eldarel.partner.datasource.remote.models.Card
import kotlinx.serialization.Serializable

@Serializable
data class AddMembershipResponse(
    val phone: String? = null,
    val createdAt: String? = null,
    val rewardedAt: String? = null,
    val card: Card? = null,
    val transactions: List<AddMemberTransaction>? = null
)
