/*
 * Holds one store record that is decoded from JSON with kotlinx.serialization and passed between
 * Android components as a Parcelable. Every field defaults to null, so keys missing from the JSON
 * decode as null.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import com.eldarel.partner.datasource.remote.OperationHours
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parcelize writes and reads the constructor properties, so the nested OperationHours and
 * Distributor types must also be parcelable and serializable. SerialName binds the capitalised
 * DistributorId and Distributor JSON keys.
 */
@Parcelize
@Serializable
data class Store(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("sId")
    val sId: String? = null,
    val location: String? = null,
    val phone: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val coordinate: String? = null,
    val address: String? = null,
    val active: Boolean? = null,
    val storeType: String? = null,
    val operationHours: List<OperationHours>? = null,
    @SerialName("DistributorId")
    val distributorId: Int? = null,
    @SerialName("Distributor")
    val distributor: Distributor? = null
) : Parcelable
