/*
 * Holds the decoded terminal login reply, with snake_case JSON keys mapped to camelCase properties
 * through SerialName.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so a reply missing any key fails to decode.
 */
@Serializable
data class LoginTerminalResponse(
    @SerialName("access_token") val accessToken: String,
    val expiredAt: String,
    @SerialName("expires_in") val expiresIn: Int,
    val scopes: List<String>,
    val userRole: String,
    @SerialName("token_type") val tokenType: String,
)
