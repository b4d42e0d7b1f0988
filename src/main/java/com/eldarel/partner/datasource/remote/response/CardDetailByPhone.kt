/*
 * Holds one card's details decoded from a remote response, serializable with kotlinx.serialization
 * and parcelable so it can pass between Android components.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcelable
import com.eldarel.partner.datasource.remote.models.Subscription
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and has a default, so keys missing from the payload decode without
 * error; balance falls back to 0.0 rather than null, and the JSON key "no" fills cardNo.
 */
@Parcelize
@Serializable
data class CardDetailByPhone(
    val cardId: Int? = null,
    val imageUrl: String? = null,
    val iconUrl: String? = null,
    val programName: String? = null,
    val balanceName: String? = null,
    val balance: Double? = 0.0,
    val status: String? = null,
    val brand: String? = null,
    @SerialName("no")
    val cardNo: String? = null,
    val paymentType: String? = null,
    val productType: String? = null,
    val distributionId: String? = null,
    val subscription: Subscription? = null,
    val programId: String? = null,
    val isPointProgram: Boolean? = null,
    val isBalanceHide: Boolean? = null,
    val pointProgramRate: Double? = null
): Parcelable
