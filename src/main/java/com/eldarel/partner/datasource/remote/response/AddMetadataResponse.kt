/*
 * Serializable response with an integer id that defaults to zero when absent and an optional no
 * string that defaults to null.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class AddMetadataResponse(
    val id: Int = 0,
    val no: String? = null,
)
