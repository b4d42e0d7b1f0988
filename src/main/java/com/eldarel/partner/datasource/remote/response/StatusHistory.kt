/*
 * Holds one status-history entry: a status string and its date, which
 * Serializers.IsoDateSerializer converts. Both default to null, and entries can be parceled.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcelable
import app.datasource.remote.Serializers
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
@Parcelize
data class StatusHistory(
    @Serializable(with = Serializers.IsoDateSerializer::class) val date: Date? = null,
    val status: String? = null
) : Parcelable
