package com.eldarel.partner.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * A payment of a franchise order; method is a code such as "gopay" or "manual_cod".
 */
@Parcelize
@Serializable
data class FranchiseOrderPayment(
    val method: String? = null,
    val totalPayment: Double? = null
) : Parcelable {
    val paymentMethod: String?
        get() = method
}
