/*
 * Serializable response pairing an optional count with a required list of area entries. Decoding
 * fails if data is missing, because it has no default.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AreasResponse(
    val count: Int? = null,
    val data: List<Data>,
) {
    /**
     * Each entry needs active, id, name, postCode and a suburb id, which is read from the JSON key
     * SuburbId. The timestamps may be absent.
     */
    @Serializable
    data class Data(
        val active: Boolean,
        val createdAt: String? = null,
        val id: Int,
        val name: String,
        val postCode: String,
        @SerialName("SuburbId")
        val suburbId: Int,
        val updatedAt: String? = null,
    )
}
