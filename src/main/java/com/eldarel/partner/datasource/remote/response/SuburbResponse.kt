/*
 * Holds a decoded suburb list: an optional count and the entries, each tied to a city by its id.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SuburbResponse(
    val count: Int? = null,
    val data: List<Data>
) {
    /**
     * The city id is read from the "CityId" key, and both timestamps may be absent.
     */
    @Serializable
    data class Data(
        val active: Boolean,
        @SerialName("CityId")
        val cityId: Int,
        val createdAt: String? = null,
        val id: Int,
        val name: String,
        val updatedAt: String? = null
    )
}
