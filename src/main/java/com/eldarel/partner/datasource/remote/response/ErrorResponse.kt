package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Every field defaults to null, so partial error bodies decode; "error_description" fills
 * errorDesc.
 */
@Serializable
data class ErrorResponse(
    var message: String? = null,
    @SerialName("error_description")
    var errorDesc: String? = null,
    var error: JsonElement? = null,
    var title: String? = null,
    var outletId: String? = null
) {
    /** The error's code (e.g. "CardNotFound") when the server sends it as a plain string in "error". */
    val errorCode: String?
        get() = (error as? JsonPrimitive)?.contentOrNull
}
