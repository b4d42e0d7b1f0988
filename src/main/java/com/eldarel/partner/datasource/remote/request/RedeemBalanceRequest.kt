/*
 * Serializable request body holding a distribution id, amount, bill number and list of SKU items
 * for a redemption.
 */
package com.eldarel.partner.datasource.remote.request

import com.eldarel.partner.models.SkuItem
import kotlinx.serialization.Serializable

@Serializable
data class RedeemBalanceRequest(
    val distributionId: String,
    val amount: Double,
    val pin: String? = null,
    val billNumber: String,
    val paymentType: String? = null,
    val walletName: String? = null,
    val items: List<SkuItem>
)
