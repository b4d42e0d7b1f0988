/*
 * Holds one district record that works both with kotlinx.serialization and as an Android
 * Parcelable. writeToParcel writes id, name, the active flag, then an optional City; CREATOR reads
 * them back in that same order, so both sides must change together.
 */
package com.eldarel.partner.models.region

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.partner.models.City
import kotlinx.serialization.Serializable

@Serializable
data class District(
    val id: Int,
    val name: String,
    val isActive: Boolean,
    val city: City?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // The Boolean is written as an int: true becomes 1, and the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (isActive) 1 else 0)
        // A leading 0/1 marks whether a city follows
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<District> = object : Parcelable.Creator<District> {
            override fun createFromParcel(parcel: Parcel): District {
                // The !! on name holds for parcels from writeToParcel, because name is non-null
                // when written.
                return District(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<District?> {
                return arrayOfNulls(size)
            }
        }
    }

}
