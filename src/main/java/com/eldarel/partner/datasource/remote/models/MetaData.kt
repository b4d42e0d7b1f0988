/*
 * Holds optional payment and order details that kotlinx.serialization can decode and that can pass
 * between Android components as a Parcelable; every field defaults to null, so absent keys decode
 * as null.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only deliveryOrder is read from a renamed key, "DeliveryOrder"; other properties use their
 * Kotlin names as keys.
 */
@Parcelize
@Serializable
data class MetaData(
    val destinationNo: String? = null,
    val billNumber: List<String>? = null,
    val amount: Double? = null,
    val snapReceiptUrl: String? = null,
    @SerialName("DeliveryOrder")
    val deliveryOrder: DeliveryOrder? = null
) : Parcelable {
    /**
     * Also Parcelable and Serializable, because MetaData holds it as a field.
     */
    @Parcelize
    @Serializable
    data class DeliveryOrder(
        val invoiceNumber: String? = null
    ) : Parcelable
}
