/*
 * Describes a city with an optional price, point program value, delivery estimate and province,
 * and can be serialized with kotlinx or passed through Android Parcels. Each nullable number or
 * object is written as a 1 or 0 flag, followed by its value only when the flag is 1.
 * createFromParcel reads the flag before deciding whether to read a value, so both methods must
 * keep the same field order.
 */
package com.eldarel.partner.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class City(
        val id: Int,
        val name: String? = null,
        val price: Double? = null,
        val pointProgram: Int? = null,
        val estDeliveryDays: String? = null,
        @SerialName("Province") val province: Province? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(id)
            writeString(name)
            // The primitive writers cannot take null, so a flag comes first: a price of 12.5
            // writes 1 and then 12.5, while a null price writes only 0.
            if(price != null) {
                writeInt(1)
                writeDouble(price)
            } else {
                writeInt(0)
            }
            if(pointProgram != null) {
                writeInt(1)
                writeInt(pointProgram)
            } else {
                writeInt(0)
            }
            writeString(estDeliveryDays)
            if(province != null) {
                writeInt(1)
                // The province writes its own fields into this same parcel, directly after the
                // flag.
                province.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City {
                // Kotlin evaluates the arguments left to right, so each flag is read just before
                // the value it guards, in write order.
                return City(
                        parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) {
                            parcel.readDouble()
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) {
                            parcel.readInt()
                        } else {
                            null
                        },
                        parcel.readString(),
                        if (parcel.readInt() != 0) {
                            // Reads from the current parcel position, so Province's CREATOR must
                            // consume exactly what its writeToParcel wrote, or the fields after it
                            // shift.
                            Province.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        }
                )
            }

            override fun newArray(size: Int): Array<City?> {
                return arrayOfNulls(size)
            }
        }
    }
}
