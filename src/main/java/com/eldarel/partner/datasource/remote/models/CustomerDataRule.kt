/*
 * Marks which of five customer fields (phone, name, email, birthday and sex) a rule covers, one
 * boolean each. It can be decoded from serialized data or sent as a Parcelable. When parceled,
 * each flag is stored as an int in a fixed order that the reader must follow.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CustomerDataRule(
    val phone: Boolean,
    val name: Boolean,
    val email: Boolean,
    val birthday: Boolean,
    val sex: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each boolean becomes 1 or 0, written in the order phone, name, email, birthday, sex.
        parcel.writeInt(if (phone) 1 else 0)
        parcel.writeInt(if (name) 1 else 0)
        parcel.writeInt(if (email) 1 else 0)
        parcel.writeInt(if (birthday) 1 else 0)
        parcel.writeInt(if (sex) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerDataRule> = object : Parcelable.Creator<CustomerDataRule> {
            override fun createFromParcel(parcel: Parcel): CustomerDataRule {
                // Reads in the same order as the constructor parameters, and any nonzero int
                // counts as true.
                return CustomerDataRule(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<CustomerDataRule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
