/*
 * Holds a driver's name, phone number, vehicle type and vehicle number as nullable strings that
 * kotlinx.serialization can encode and Android can pass in a Parcel. writeToParcel and
 * InstantDriverCreator must handle the four fields in the same order.
 */
package com.eldarel.partner.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class InstantDriver(
    val name: String? = null,
    val phoneNumber: String? = null,
    val vehicleType: String? = null,
    val vehicleNumber: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstantDriver> = InstantDriverCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeString(vehicleType)
        parcel.writeString(vehicleNumber)
    }

    class InstantDriverCreator : Parcelable.Creator<InstantDriver> {
        override fun createFromParcel(parcel: Parcel): InstantDriver {
            // The constructor arguments are positional, so each readString lands in name,
            // phoneNumber, vehicleType and vehicleNumber purely by read order, matching the writes
            // above.
            return InstantDriver(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InstantDriver?> {
            return arrayOfNulls(size)
        }
    }
}
