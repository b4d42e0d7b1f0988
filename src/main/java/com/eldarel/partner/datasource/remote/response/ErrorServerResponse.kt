/*
 * Serializable server error body whose message and error fields both default to null.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class ErrorServerResponse(
    var message: ErrorBodyResponse? = null,
    var error: String? = null,
)
