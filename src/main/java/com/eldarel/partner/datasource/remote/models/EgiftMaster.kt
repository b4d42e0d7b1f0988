/*
 * Holds one egift's details as an immutable value that kotlinx.serialization can encode and
 * decode, and that Android can pass between components as a Parcelable.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import app.datasource.remote.Serializers
import app.model.DiscountType
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so data missing any key still decodes; only egiftType uses a
 * custom serializer, Serializers.FlagEnumSerializer, to become a DiscountType.
 */
@Serializable
@Parcelize
data class EgiftMaster(
    val number: String? = null,
    val egiftName: String? = null,
    val amount: Double? = null,
    val maxDiscount: Double? = null,
    val minTransaction: Double? = null,
    val egiftSourceType: String? = null,
    @Serializable(with = Serializers.FlagEnumSerializer::class)
    val egiftType: DiscountType? = null,
    val imageUrl: String? = null,
    val extraSales: Boolean? = null
) : Parcelable
