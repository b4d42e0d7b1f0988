/*
 * Kotlinx-serialization model of a city list: an optional count and city entries, with the list
 * left empty when its key is absent.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CityResponse2(
    val count: Int? = null,
    val `data`: List<Data> = emptyList()
) {
    /**
     * Decoding fails for any entry without an id, the only field with no default.
     */
    @Serializable
    data class Data(
        val active: Boolean? = null,
        val createdAt: String? = null,
        val deletedAt: String? = null,
        val id: Int,
        val name: String? = null,
        @SerialName("ProvinceId") val provinceId: Int? = null,
        val updatedAt: String? = null
    )
}
