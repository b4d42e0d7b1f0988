package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement as e_2

/**
 * Every field defaults to null, so partial error bodies decode; "error_description" fills
 * errorDesc.
 */
@Serializable
data class ErrorResponse(
    var message: String? = null,
    @SerialName("error_description")
    var errorDesc: String? = null,
    var error: e_2? = null,
    var title: String? = null
)
