/*
 * Holds a customer's profile, with every field nullable, so it can be decoded from serialized data
 * and passed between Android components as a Parcelable. Birthday is serialized through
 * IsoDateSerializer; the other fields use the default encoding. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because a Parcel stores
 * values by position, not by name.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import app.datasource.remote.Serializers.IsoDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Customer(
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    @Serializable(with = IsoDateSerializer::class) val birthday: Date? = null,
    val sex: String? = null,
    val city: String? = null,
    val address: String? = null,
    val occupation: String? = null,
    val id: Int? = 0,
    val confirmedAt: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(email)
        // Parcel has no Date writer, so the Date goes through Java serialization; a null birthday
        // is read back as null.
        parcel.writeSerializable(birthday)
        parcel.writeString(sex)
        parcel.writeString(city)
        parcel.writeString(address)
        parcel.writeString(occupation)
        // Presence flag first, then the value when id is set
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(confirmedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = object : Parcelable.Creator<Customer> {
            override fun createFromParcel(parcel: Parcel): Customer {
                // Arguments are positional and follow the write order exactly; swapping any two
                // reads would shift every later field.
                return Customer(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Customer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
