package com.eldarel.partner.datasource.remote.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a body missing either key still decodes.
 */
@Serializable
@Parcelize
data class DistributorTransaction(
    val brand: String? = null,
    val phone: String? = null
) : Parcelable {
    /** The distributor's name, as printed on receipts, is its brand. */
    val name: String?
        get() = brand
}
