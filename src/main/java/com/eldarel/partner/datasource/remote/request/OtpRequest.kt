/*
 * Serializable holder of a phone, a card number and an integer digit.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class OtpRequest(
    val phone: String,
    val cardNo: String,
    val digit: Int
)
