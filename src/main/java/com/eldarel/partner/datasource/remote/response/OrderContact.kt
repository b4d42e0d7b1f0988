/*
 * Order contact data that can be decoded from JSON and also passed between Android components as a
 * Parcelable.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class OrderContact(
    val fullName: String? = null,
    val phone: String? = null,
) : Parcelable {
    /**
     * Has no backing field, so it is neither serialized nor parceled.
     */
    val name: String?
        get() = fullName
}
