/*
 * Serializable holder of three nullable strings: invoice, otp and expiredAt.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.Serializable

@Serializable
data class OrderVerificationCode(
    val invoice: String?,
    val otp: String?,
    val expiredAt: String?
)
