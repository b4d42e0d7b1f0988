/*
 * Holds one sub-district with an optional name and post code, usable with kotlinx.serialization or
 * as a Parcelable. The parcel layout is id, name, active flag, post code, a presence marker, then
 * the District's own layout, which nests its City. The whole region chain is therefore written and
 * read in one pass.
 */
package com.eldarel.partner.models.region

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SubDistrict(
    val id: Int,
    val name: String?,
    val isActive: Boolean,
    val postCode: String?,
    val district: District?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(postCode)
        // A leading 0/1 marks whether a district follows
        if (district == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            district.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubDistrict> = object : Parcelable.Creator<SubDistrict> {
            override fun createFromParcel(parcel: Parcel): SubDistrict {
                // The reads must mirror the write order exactly. name and postCode are nullable,
                // so readString results are passed through unchecked.
                return SubDistrict(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else District.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SubDistrict?> {
                return arrayOfNulls(size)
            }
        }
    }

}
