/*
 * Holds one profile record that kotlinx.serialization can decode and Android can pass between
 * components as a Parcelable.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so input with absent keys still decodes, leaving
 * those fields null.
 */
@Serializable
@Parcelize
data class Profile(
    val imageUrl: String? = null,
    val iconUrl: String? = null,
    val balanceName: String? = null,
    val id: Int? = null,
    val isConvertReward: Boolean? = null,
    val productType: String? = null,
    val programId: String? = null,
    val programName: String? = null
) : Parcelable
