/*
 * Decodes a renewal reply: key TransactionId is required; subscriptionNo becomes null when absent.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RenewSubscriptionResponse(
    @SerialName("TransactionId")
    val transactionId: Int,
    val subscriptionNo: String? = null
)
