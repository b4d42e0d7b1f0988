/*
 * Serializable OTP result, where a missing success key decodes as false, not null.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class OtpResponse(
    val success: Boolean? = false
)
