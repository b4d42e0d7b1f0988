/*
 * Subscription is a serializable subscription record, with endAt decoded through
 * IsoDateSerializer, that can also be passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep: the same eight fields in the
 * same order, with the nullable id and subscriptionProgram each preceded by an int presence flag.
 * endAtFor computes a country-adjusted end date from endAt and leaves the stored value unchanged.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import app.datasource.remote.Serializers.IsoDateSerializer
import com.eldarel.partner.models.SubscriptionProgram
import kotlinx.serialization.Serializable
import java.util.Calendar
import java.util.Date

@Serializable
data class Subscription(
    var id: Int? = null,
    var color: String? = null,
    var imageUrl: String? = null,
    var priceTag2: String? = null,
    @Serializable(with = IsoDateSerializer::class)
    val endAt: Date? = null,
    val subscriptionNo: String? = null,
    val status: String? = null,
    val subscriptionProgram: SubscriptionProgram? = null
) : Parcelable {

    val endDate: Date?
        get() = endAt

    val priceTag: String?
        get() = priceTag2

    // For the country code "ID" the end date is moved one day earlier.
    fun endAtFor(countryCode: String?): Date? {
        // Only the exact string "ID" triggers the shift, so a null or any other code returns endAt
        // as is. For example, an endAt on the 10th at 00:00 yields a new Date on the 9th at 00:00.
        return if (countryCode == "ID") {
            endAt?.let {
                Calendar.getInstance().apply {
                    time = endAt
                    add(Calendar.DATE, -1)
                }.time
            }
        } else {
            endAt
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Parcel has no nullable int, so id is written as flag 1 followed by the value, or as flag
        // 0 alone; createFromParcel reads the flag before deciding whether to read a value.
        id?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(color)
        writeString(imageUrl)
        writeString(priceTag2)
        writeSerializable(endAt)
        writeString(subscriptionNo)
        writeString(status)
        // The nested program is written inline after its flag, so createFromParcel must read it at
        // this same position through SubscriptionProgram.CREATOR.
        subscriptionProgram?.let {
            writeInt(1)
            it.writeToParcel(this, 0)
        } ?: writeInt(0)
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "Subscription(id=$id, color=$color, imageUrl=$imageUrl, priceTag2=$priceTag2, endAt=$endAt, subscriptionNo=$subscriptionNo, status=$status, subscriptionProgram=$subscriptionProgram)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = object : Parcelable.Creator<Subscription> {
            // The arguments are evaluated in order, and that order must match the write order
            // exactly.
            override fun createFromParcel(parcel: Parcel) = Subscription(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) SubscriptionProgram.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
        }
    }
}
