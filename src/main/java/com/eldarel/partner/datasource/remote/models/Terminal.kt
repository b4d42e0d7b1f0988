/*
 * Terminal holds a single optional name, is serializable, and is Parcelable; the name defaults to
 * an empty string when a source omits it.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Terminal(
    val name: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(name)
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "Terminal(name=$name)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Terminal> = object : Parcelable.Creator<Terminal> {
            // readString returns whatever writeString stored, so a null name comes back as null
            // rather than the "" default.
            override fun createFromParcel(parcel: Parcel) = Terminal(parcel.readString())

            override fun newArray(size: Int): Array<Terminal?> = arrayOfNulls(size)
        }
    }
}
