/*
 * Decodes a city with its nested province and country via kotlinx.serialization.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CityResponse(
    val id: Int,
    val name: String? = null,
    val price: Double? = null,
    val pointProgram: Int? = null,
    @SerialName("est_delivery_days") val estDeliveryDays: String? = null,
    @SerialName("Province") val province: Province
) {
    /**
     * Name has no default here, so its key must be present, though null is allowed.
     */
    @Serializable
    data class Province(
        val id: Int,
        val name: String?,
        @SerialName("Country") val country: CountryResponse.Data
    )
}
