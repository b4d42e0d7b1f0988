/*
 * Holds a decoded province list: an optional count and a list of province records, in which only
 * id is required.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing data field decodes as an empty list rather than null.
 */
@Serializable
data class ProvinceResponse(
    val count: Int? = null,
    val data: List<Data> = emptyList()
) {
    /**
     * Decoding fails when id is absent, because it alone has no default; countryId is read from
     * the capitalized CountryId key.
     */
    @Serializable
    data class Data(
        val active: Boolean? = null,
        @SerialName("CountryId")
        val countryId: Int? = null,
        val createdAt: String? = null,
        val deletedAt: String? = null,
        val id: Int,
        val name: String? = null,
        val updatedAt: String? = null
    )
}
