package com.eldarel.partner.datasource.local.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields are required, so missing JSON keys fail deserialization.
 */
@Parcelize
@Serializable
data class CountryCode(
    val code: String,
    val name: String,
    @SerialName(value = "dial_code") val dial_code: String
): Parcelable {
    /** Indonesia, the app's home country and the default everywhere, is listed first. */
    val countryPriority: Int
        get() = if (code == "ID") 0 else 1
}
