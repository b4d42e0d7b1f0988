/*
 * Holds one balance entry with its collection and expiry times, decoded with
 * kotlinx.serialization, where expiredAt goes through IsoDateSerializer.
 */
package com.eldarel.partner.datasource.remote.models.walletbalance

import android.os.Parcelable
import app.datasource.remote.Serializers.IsoDateSerializer
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
@Parcelize
data class DetailBalance(
    val balance: Double? = 0.0,
    val collectedAt: String? = null,
    @Serializable(with = IsoDateSerializer::class)
    val expiredAt: Date? = null,
) : Parcelable {
    /**
     * Declared in the body, so Parcelize does not write it to the parcel, and data-class equals
     * and copy ignore it.
     */
    var unitType: String? = ""
}
