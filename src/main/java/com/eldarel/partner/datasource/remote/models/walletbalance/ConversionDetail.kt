/*
 * Holds optional conversion settings (a type, a divider and a multiplier), decodable with
 * kotlinx.serialization and passable between Android components as a Parcelable.
 */
package com.eldarel.partner.datasource.remote.models.walletbalance

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ConversionDetail(
    val type: String? = null,
    val divider: Double? = null,
    val multiplier: Double? = null,
) : Parcelable
