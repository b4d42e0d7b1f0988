/*
 * Carries an AWB's shipping details: its number, courier, tracking number and status, decoded from
 * JSON keys of mixed case and parcelable for Android.
 */
package com.eldarel.partner.models

import android.os.Parcelable
import app.datasource.remote.Serializers
import app.model.OrderStatus
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is nullable with a null default, so absent JSON keys decode as null; status goes
 * through Serializers.OrderReadySerializer instead of OrderStatus's default serializer.
 */
@Serializable
@Parcelize
data class Awb(
    @SerialName("awbNumber") val awbNumber: String? = null,
    @SerialName("ShippingCompanyId") val shippingCompanyId: Int? = null,
    @SerialName("otherCourierName") val otherCourierName: String? = null,
    @SerialName("trackingNumber") val trackingNumber: String? = null,
    @SerialName("ShippingCompany") val shippingCompany: ShippingCompany? = null,
    @Serializable(with = Serializers.OrderReadySerializer::class) @SerialName("status") val status: OrderStatus? = null
) : Parcelable
