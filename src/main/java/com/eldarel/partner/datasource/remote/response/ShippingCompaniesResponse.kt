/*
 * Wraps shipping companies and a count for serialization and parceling; each field stays null when
 * the input omits it.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcelable
import com.eldarel.partner.models.ShippingCompany
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ShippingCompaniesResponse(
    val data: List<ShippingCompany>? = null,
    val count: Int? = null
) : Parcelable
