/*
 * Serializable request body for renewing a subscription by card number, source and payment type.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the card number, bill number and cashier PIN use snake_case JSON keys; bill number and PIN
 * default to null, so callers may omit them.
 */
@Serializable
data class RenewSubscriptionRequest(
    @SerialName("card_no")
    val cardNo: String,
    val source: String,
    val paymentType: String,
    @SerialName("bill_number")
    val billNumber: String? = null,
    @SerialName("cashier_pin")
    val cashierPin: String? = null
)
