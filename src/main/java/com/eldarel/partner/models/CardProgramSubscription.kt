package com.eldarel.partner.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Subscription terms of a card program; priceAndPeriod reads like "50000 / month".
 */
@Parcelize
@Serializable
data class CardProgramSubscription(
    val priceAndPeriod: String? = null
) : Parcelable
