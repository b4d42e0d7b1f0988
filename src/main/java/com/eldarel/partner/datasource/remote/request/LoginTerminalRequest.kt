/*
 * Carries credentials, grant_type and scope; kotlinx serialization keeps these property names as
 * its keys.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class LoginTerminalRequest(
    val username: String,
    val password: String,
    val grant_type: String,
    val scope: String
)
