/*
 * Decoded OTP validation result; an absent valid field decodes as false.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class OtpValidateResponse(
    val valid: Boolean? = false
)
