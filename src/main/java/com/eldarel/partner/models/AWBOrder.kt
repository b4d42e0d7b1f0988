/*
 * Links an order record to an AWB id and its optional Awb details, decodable from JSON and
 * parcelable between Android components.
 */
package com.eldarel.partner.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so JSON that leaves a key out still decodes.
 */
@Serializable
@Parcelize
data class AWBOrder(
    @SerialName("id") val id: Int? = null,
    @SerialName("AwbId") val awbId: Int? = null,
    @SerialName("Awb") val awb: Awb? = null
) : Parcelable
