package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * One payment reward option of the distributor; entries without id or value are not stored.
 */
@Serializable
@Parcelize
data class PaymentReward(
    val id: String? = null,
    val value: String? = null
) : Parcelable
