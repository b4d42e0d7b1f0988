/*
 * A membership detail that kotlinx can serialize, using a custom serializer for the date, and that
 * Android can parcel. writeToParcel and Creator.createFromParcel must handle name, value and
 * expiredAt in the same order, with a presence flag guarding the nullable double.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import app.datasource.remote.Serializers
import java.util.Date

@Serializable
data class PaidMembershipDetail(
    val name: String? = null,
    val value: Double? = null,
    @Serializable(with = Serializers.DateSerializer::class) val expiredAt: Date? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Presence flag precedes the nullable double
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
        // The Date goes into the parcel as a Java Serializable, and createFromParcel reads it back
        // with a cast.
        parcel.writeSerializable(expiredAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaidMembershipDetail> = Creator()
    }

    class Creator : Parcelable.Creator<PaidMembershipDetail> {
        override fun createFromParcel(parcel: Parcel): PaidMembershipDetail {
            val name = parcel.readString()
            // A zero flag restores null without reading a double; a null value writes only 0, so
            // reading a double there would shift the read of expiredAt.
            val value = if (parcel.readInt() == 0) null else parcel.readDouble()
            val expiredAt = parcel.readSerializable() as Date?
            return PaidMembershipDetail(name, value, expiredAt)
        }

        override fun newArray(size: Int): Array<PaidMembershipDetail?> {
            return arrayOfNulls(size)
        }
    }
}
