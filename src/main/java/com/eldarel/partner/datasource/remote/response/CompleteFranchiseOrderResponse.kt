/*
 * Splits order completion results into success and failed lists, each null when absent from JSON;
 * Parcelable lets it travel in Bundles.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CompleteFranchiseOrderResponse(
    @SerialName("success") val success: List<CompleteOrderModel>? = null,
    @SerialName("failed") val failed: List<CompleteOrderModel>? = null
) : Parcelable
