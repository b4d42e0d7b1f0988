/*
 * Serializable request body pairing a token and card number with an integer digit.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class OtpValidateRequest(
    val token: String,
    val cardNo: String,
    val digit: Int
)
