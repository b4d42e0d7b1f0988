/*
 * Serializable order-cancel result; missing keys decode as status false and a null message.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderCancelResponse(
    val status: Boolean = false,
    val message: String? = null
)
