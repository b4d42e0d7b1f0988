/*
 * Holds an optional day number with start and end time strings, kotlinx-serializable and
 * parcelable.
 */
package com.eldarel.partner.datasource.remote

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class OperationHours(
    val end: String? = null,

    val start: String? = null,

    val dayNumber: Int? = null
): Parcelable
