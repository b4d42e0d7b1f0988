/*
 * Serializable top-up request body naming a target wallet, alongside the distribution id, amount,
 * bill number and SKU items.
 */
package com.eldarel.partner.datasource.remote.request

import com.eldarel.partner.models.SkuItem
import kotlinx.serialization.Serializable

/**
 * Callers may omit walletName and cashierPin; walletName defaults to an empty string and
 * cashierPin to null.
 */
@Serializable
data class TopUpWalletRequest(
    val distributionId: String,
    val amount: Double,
    val billNumber: String,
    val walletName: String = "",
    val items: List<SkuItem>,
    val cashierPin: String? = null
)
