package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * updateCustomerRequired has no default, so decoding fails when JSON omits it; other fields
 * default to null.
 */
@Parcelize
@Serializable
data class Loyalty(
    /**
     * The customer data.
     */
    val customer: Customer? = null,

    val waitUntil: String? = null,

    /**
     * Should customer data updated?
     */
    val updateCustomerRequired: Boolean,

    /**
     * The customer level.
     */
    val level: Level? = null
) : Parcelable
