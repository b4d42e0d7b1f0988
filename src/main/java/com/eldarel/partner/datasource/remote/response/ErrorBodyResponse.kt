/*
 * Holds a server error body: optional numeric status plus the message from JSON key "error".
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorBodyResponse(
    var status: Int? = null,
    @SerialName("error")
    var errorMessage: String? = null
)
