/*
 * Void-transaction result, decodable from JSON and Parcelable for passing between Android
 * components.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class VoidTransactionResponse(
    val cardNo: String? = null,
    val trxType: String? = null,
    val trxNoVoid: String? = null,
    val trxAmount: Double? = 0.0,
    val trxTime: String? = null,
):Parcelable
