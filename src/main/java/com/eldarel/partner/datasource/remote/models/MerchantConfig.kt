/*
 * Merchant settings that kotlinx.serialization can decode and Android can pass around as a
 * Parcelable.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MerchantConfig(
    val defaultLogin: String? = null
) : Parcelable
