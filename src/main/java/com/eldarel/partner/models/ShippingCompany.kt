/*
 * Holds a shipping company record that kotlinx.serialization can decode, with ISO date strings
 * turned into Date values, and that Android can pass as a Parcelable; brandCode turns the brand
 * text into a number.
 */
package com.eldarel.partner.models

import android.os.Parcelable
import app.datasource.remote.Serializers.IsoDateSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
@Parcelize
data class ShippingCompany(
    val id: Int? = null,
    val brand: String? = null,
    val companyName: String? = null,
    val active: Boolean? = null,
    val integrationName: String? = null,
    val integrationLink: String? = null,
    @Serializable(with = IsoDateSerializer::class)
    val createdAt: Date? = null,
    @Serializable(with = IsoDateSerializer::class)
    val updatedAt: Date? = null,
) : Parcelable {
    val brandCode: Int
        get() {
            // Matching ignores case, so "JNE" gives 1; a null brand or any name not listed falls
            // to 5, while "others" gives 6.
            return when (brand?.lowercase()) {
                "jne" -> 1
                "si cepat" -> 2
                "j&t" -> 3
                "ninja" -> 4
                "others" -> 6
                else -> 5
            }
        }
}
