/*
 * Holds a vendor booking id read from the JSON key "booking_id" and implements Parcelable by hand,
 * so writeToParcel and CREATOR must write and read the single nullable string in the same order.
 */
package com.eldarel.partner.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RawVendorData(
    @SerialName("booking_id")
    val bookingId: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bookingId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RawVendorData> = object : Parcelable.Creator<RawVendorData> {
            override fun createFromParcel(parcel: Parcel): RawVendorData {
                // Reads back the one string writeToParcel wrote, so a null id comes back as null.
                return RawVendorData(parcel.readString())
            }

            override fun newArray(size: Int): Array<RawVendorData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
