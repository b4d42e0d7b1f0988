/*
 * A country record decoded from JSON and parceled by hand. id is written as a plain int and name
 * and code as nullable strings. active goes through writeValue so that null stays apart from
 * false. The CREATOR reads the fields back in that same order.
 */
package com.eldarel.partner.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Country(
    val id: Int,
    val name: String? = null,
    val code: String? = null,
    val active: Boolean? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeValue(active)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            // Province.CREATOR calls this directly to read a country nested inline in the same
            // parcel.
            override fun createFromParcel(parcel: Parcel): Country = Country(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            )

            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }
    }
}
