/*
 * Carries a customer level name that can be serialized with kotlinx.serialization and passed
 * between Android components as a Parcelable.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Level(
    /**
     * The customer level name.
     */
    var name: String? = null
) : Parcelable
