/*
 * Serializable top-up request body carrying the distribution id, amount, bill number, SKU items
 * and an optional cashier PIN.
 */
package com.eldarel.partner.datasource.remote.request

import com.eldarel.partner.models.SkuItem
import kotlinx.serialization.Serializable

/**
 * Callers may omit paymentType, which defaults to "balance", and cashierPin, which defaults to
 * null.
 */
@Serializable
data class TopUpBalanceRequest(
    val distributionId: String,
    val amount: Double,
    val billNumber: String,
    val paymentType: String = "balance",
    val items: List<SkuItem>,
    val cashierPin: String? = null
)
