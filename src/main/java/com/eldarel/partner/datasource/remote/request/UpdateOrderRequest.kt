/*
 * Serializable request body whose single field carries the new order status as text.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateOrderRequest(
    val status: String,
)
