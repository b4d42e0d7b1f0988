package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelable so it can pass through a Bundle, and kotlinx-serializable; one boolean flag per key.
 */
@Parcelize
@Serializable
data class CustomerDataRules(
    val key: String,
    val value: Boolean
) : Parcelable {
    /** A rule whose flag is set is shown and sent. */
    val isActive: Boolean
        get() = value
}
