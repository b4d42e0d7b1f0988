/*
 * Holds one reward's type, wallet and numeric value, which kotlinx.serialization can encode and
 * Android can pass between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order: type, wallet, an int flag, then the double only when the flag is
 * non-zero.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Rewards(val type: String? = null,
                   val wallet: String? = null,
                   val value: Double? = 0.0): Parcelable
{
    /** A wallet reward is shown as the wallet's name and the amount put into it. */
    val name: String?
        get() = wallet

    // amount mirrors value, so it is null exactly when value is.
    val amount: Double?
        get() = value

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rewards> = object : Parcelable.Creator<Rewards> {
            override fun createFromParcel(parcel: Parcel): Rewards {
                return Rewards(
                    parcel.readString(), //type
                    parcel.readString(), //wallet
                    // a non-zero flag marks a present value
                    if (parcel.readInt() != 0) parcel.readDouble() else null
                )
            }

            override fun newArray(size: Int): Array<Rewards?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(wallet)
        // The 1/0 flag lets createFromParcel tell a null value from 0.0, and a null value writes
        // no double at all.
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
