/*
 * Holds a user profile decoded from JSON and passed as a Parcelable, with every field nullable and
 * null by default.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import app.datasource.remote.Serializers
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
@Parcelize
data class User(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val sex: String? = null,

    @Serializable(with = Serializers.IsoDateSerializer::class)
    val birthday: Date? = null,

    val city: String? = null,

): Parcelable {
    /**
     * This has no backing field and just returns sex, so it is neither serialized nor parcelled.
     */
    val gender: String?
        get() = sex
}
