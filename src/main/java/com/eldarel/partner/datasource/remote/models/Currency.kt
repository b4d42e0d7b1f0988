/*
 * Holds one currency's naming and number-formatting attributes, decoded from JSON by
 * kotlinx.serialization, with snake_case keys mapped through SerialName, and passed between
 * Android components as a Parcelable.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so JSON that lacks any key still decodes.
 */
@Serializable
@Parcelize
data class Currency(
    val symbol: String? = null,
    val name: String? = null,
    @SerialName("symbol_native") val symbolNative: String? = null,
    @SerialName("decimal_digits") val decimalDigits: Int? = null,
    val rounding: Int? = null,
    val code: String? = null,
    @SerialName("name_plural") val namePlural: String? = null,
    @SerialName("thousand_separator")val thousandSeparator: String? = null,
    @SerialName("decimal_separator")val decimalSeparator: String? = null
): Parcelable
