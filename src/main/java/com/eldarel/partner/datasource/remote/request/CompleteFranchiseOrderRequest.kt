/*
 * Serializable body completing one franchise order with its tracking number and completion date.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class CompleteFranchiseOrderRequest(
    val orderNumber: String,
    val trackingNumber: String,
    val completeDate: String
)
