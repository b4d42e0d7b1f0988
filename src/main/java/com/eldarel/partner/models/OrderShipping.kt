package com.eldarel.partner.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Shipping of a franchise order. location is "latitude,longitude"; driver is set once an instant
 * courier has been assigned.
 */
@Parcelize
@Serializable
data class OrderShipping(
    val method: String? = null,
    val methodName: String? = null,
    val location: String? = null,
    val trackingUrl: String? = null,
    val driver: InstantDriver? = null
) : Parcelable {
    val instantDriver: InstantDriver?
        get() = driver

    // Methods whose courier is booked on demand (matched exactly, as shippingMethodName does).
    fun isInstantDelivery(): Boolean = method in listOf(
        "gosend_instant",
        "gosend_same_day",
        "grab_instant",
        "grab_same_day"
    )

    // An instant delivery still waits for a courier until a driver is assigned.
    fun needsCourier(): Boolean = isInstantDelivery() && driver == null
}
