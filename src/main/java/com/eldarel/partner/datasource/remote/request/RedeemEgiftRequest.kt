/*
 * Serializable request body with a required number plus optional bill number and extra sales text.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class RedeemEgiftRequest(
    val number: String,
    val billNumber: String? = null,
    val extraSales: String? = null
)
