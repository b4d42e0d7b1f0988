/*
 * A province with an optional nested country under the JSON key "Country". Parceling writes the
 * country inline after a 1/0 flag rather than as a separate Parcelable. The CREATOR reads the flag
 * and, if it is nonzero, hands the same parcel on to Country.CREATOR.
 */
package com.eldarel.partner.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Province(
    val id: Int,
    val name: String? = null,
    @SerialName("Country") val country: Country? = null
) : Parcelable {
    /**
     * The country follows its 1/0 presence flag inline, as City writes its province.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // The flag is needed because Country writes its fields with no null marker. On reading, 0
        // gives a null country and any other value reads a full Country.
        if (country != null) {
            parcel.writeInt(1)
            country.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Province> {
            override fun createFromParcel(parcel: Parcel): Province = Province(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) Country.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<Province?> = arrayOfNulls(size)
        }
    }
}
