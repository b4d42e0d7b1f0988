/*
 * Holds a card record decoded from JSON with kotlinx.serialization that can also be passed between
 * Android components as a Parcelable. activatedAt is parsed by the app's ISO date serializer, and
 * pointBalance derives a display figure from balance and the point-program fields.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import app.datasource.remote.Serializers as AppSerializers
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import kotlin.math.floor

@Parcelize
@Serializable
data class Card(
    val id: Int? = 0,

    val distributionId: String? = null,

    val phone: String? = null,

    @SerialName("no")
    val cardNo: String? = null,

    val status: String? = null,

    val balance: Double? = 0.toDouble(),

    @Serializable(with = AppSerializers.IsoDateSerializer::class)
    val activatedAt: Date? = null,

    val pointProgramRate: Double? = null,

    val isPointProgram: Boolean? = null,

    val holderName: String? = null,

    val amount: Double? = null,
) : Parcelable {
    /**
     * Read-only alias of cardNo, which decoding fills from the JSON key "no".
     */
    val cardNumber: String?
        get() = cardNo

    // Point programs show the balance divided by the rate, rounded down.
    val pointBalance: Double?
        get() = when {
            // The raw balance is returned when either value is null or isPointProgram is false or
            // null; e.g. balance 1050.0 and rate 100.0 with isPointProgram true gives floor(10.5)
            // = 10.0.
            balance != null && pointProgramRate != null -> when (isPointProgram) {
                true -> floor(balance / pointProgramRate)
                else -> balance
            }
            else -> balance
        }
}
