/*
 * Holds a phone, country code and quantity, plus program, package and cashier PIN values that
 * default to null; it is serializable with kotlinx and parcelable for passing between Android
 * components.
 */
package com.eldarel.partner.datasource.remote.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class EgiftGenerateAsStoreRequest(
    val phone: String,
    val egiftProgramId: Int? = null,
    val egiftPackageId: Int? = null,
    val countryCode: String,
    val quantity: Int,
    val cashierPin: String? = null
): Parcelable
