/*
 * Optional order number and message, decoded from JSON and passed between Android components as a
 * Parcelable.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CompleteOrderModel(
    val orderNumber: String? = null,
    val message: String? = null
) : Parcelable
