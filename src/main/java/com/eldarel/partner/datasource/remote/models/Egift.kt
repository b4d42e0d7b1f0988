/*
 * Describes an e-gift entry with program, pricing, expiry and nested EgiftMaster data, parsed by
 * kotlinx.serialization and moved between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel depend on identical field order. The non-null id and the nullable
 * strings are written directly, while other nullable values get a presence int (1 or 0) before the
 * value. Adding, removing or reordering a field on one side only shifts every later read.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Egift(
    val id: Int,
    val programName: String? = null,
    val programId: String? = null,
    val defaultEgiftExp: Int? = null,
    @SerialName("EgiftMaster") val egiftMaster: EgiftMaster? = null,
    val isPackage: Boolean? = null,
    val name: String? = null,
    val price: Double? = null,
    val imageUrl: String? = null,
    val code: String? = null,
    val packageName: String? = null,
    val egiftName: String? = null,
    val amount: Double? = null,
    val expiredDays: Int? = null,
    val expiryDate: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Egift> {
            override fun newArray(size: Int): Array<Egift?> {
                return arrayOfNulls(size)
            }

            // Reads follow writeToParcel order, and for each flagged field a 0 returns null and
            // skips the value read.
            override fun createFromParcel(parcel: Parcel): Egift {
                return Egift(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeUnless { it == 0 }?.let {
                        // The nested object is written inline by its own writeToParcel with no
                        // class name in front of it, so it is rebuilt here through its creator
                        // directly and must consume exactly what it wrote.
                        creatorOf<EgiftMaster>().createFromParcel(
                            parcel
                        ) as EgiftMaster
                    },
                    parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 },
                    parcel.readString(),
                    parcel.readInt().takeUnless { it == 0 }?.let { parcel.readDouble() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeUnless { it == 0 }?.let { parcel.readDouble() },
                    parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() },
                    parcel.readString()
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go through writeString, which records null itself, so unlike the Int, Double,
     * Boolean and EgiftMaster fields they need no separate flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(programName)
        dest.writeString(programId)
        if (defaultEgiftExp != null) {
            dest.writeInt(1)
            dest.writeInt(defaultEgiftExp)
        } else {
            dest.writeInt(0)
        }
        if (egiftMaster != null) {
            dest.writeInt(1)
            // Passes 0 as flags instead of forwarding the caller's flags.
            egiftMaster.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (isPackage != null) {
            dest.writeInt(1)
            dest.writeInt(if (isPackage) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(name)
        if (price != null) {
            dest.writeInt(1)
            dest.writeDouble(price)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(imageUrl)
        dest.writeString(code)
        dest.writeString(packageName)
        dest.writeString(egiftName)
        if (amount != null) {
            dest.writeInt(1)
            dest.writeDouble(amount)
        } else {
            dest.writeInt(0)
        }
        if (expiredDays != null) {
            dest.writeInt(1)
            dest.writeInt(expiredDays)
        } else {
            dest.writeInt(0)
        }
        // expiryDate is the last field written and must stay the last read in createFromParcel.
        dest.writeString(expiryDate)
    }
}
