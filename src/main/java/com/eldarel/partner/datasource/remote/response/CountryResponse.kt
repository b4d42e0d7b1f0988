/*
 * Decodes a counted list of countries from JSON; a missing count or data becomes 0 or an empty
 * list.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class CountryResponse(
    val count: Int = 0,
    val data: List<Data> = emptyList()
) {
    /**
     * Decoding fails when id, code, name or updatedAt is missing, because they have no defaults.
     */
    @Serializable
    data class Data(
        val id: Int,
        val active: Boolean = false,
        val code: String,
        val createdAt: String? = "",
        val deletedAt: String?,
        val name: String,
        val updatedAt: String
    )
}
