/*
 * Serializable body carrying an invoice string and an integer terminal id; both fields are
 * required.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class GenerateOrderVerificationCodeRequest(
    val invoice: String,
    val terminalId: Int
)
