package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of a program's registration form template. Entries and options are shown sorted by
 * order, then by their position from the server (index, set by the client).
 */
@Parcelize
@Serializable
data class RegistrationForm(
    val name: String = "",
    val type: String? = null,
    val order: Int? = null,
    val index: Int = 0,
    val isHidden: Boolean = false,
    val isRequired: Boolean = false,
    val isUnique: Boolean = false,
    val labels: Labels? = null,
    val options: List<Option>? = null
) : Parcelable {

    @Parcelize
    @Serializable
    data class Option(
        val value: String = "",
        val order: Int? = null,
        val index: Int = 0,
        val isDefault: Boolean? = null,
        val labels: Labels? = null
    ) : Parcelable

    /** Texts of an entry or option per language. */
    @Parcelize
    @Serializable
    data class Labels(
        @SerialName("id") val indonesian: Label? = null,
        @SerialName("en") val english: Label? = null
    ) : Parcelable

    @Parcelize
    @Serializable
    data class Label(
        val text: String? = null,
        val hint: String? = null
    ) : Parcelable
}
