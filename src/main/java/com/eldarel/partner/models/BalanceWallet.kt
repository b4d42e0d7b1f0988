/*
 * Holds one wallet balance entry that can be turned into JSON with kotlinx serialization and also
 * passed through Android Parcels. When parcelled, the simple fields are written directly, the
 * expiry is stored as epoch milliseconds and the detail list is stored as an embedded JSON string.
 * The CREATOR reads these back in the same sequence, so any field added on one side must be added
 * at the same position on the other.
 */
package com.eldarel.partner.models

import android.os.Parcel
import android.os.Parcelable
import app.datasource.remote.Serializers
import com.eldarel.partner.datasource.remote.models.walletbalance.DetailBalance
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.Date

@Serializable
class BalanceWallet : Parcelable {
    var balanceName: String? = null
    var balance: Double? = null
    @Serializable(with = Serializers.IsoDateSerializer::class) var expiredAt: Date? = null
    /**
     * Defaults to true rather than null when neither the JSON nor the caller sets it.
     */
    var hasExpiry: Boolean? = true
    var listBalances: List<DetailBalance>? = null
    var type: String? = null
    var isPointProgram: Boolean = false

    // A presence marker is parcelled first, followed by the field values.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(balanceName)
        parcel.writeValue(balance)
        // Stored as epoch milliseconds, and writeValue also records null, so a missing expiry
        // reads back as null.
        parcel.writeValue(expiredAt?.time)
        parcel.writeValue(hasExpiry)
        // The list is encoded as one JSON string instead of item by item, so DetailBalance only
        // needs to be serializable, and a null list writes a null string.
        parcel.writeString(listBalances?.let { Json.encodeToString(ListSerializer(DetailBalance.serializer()), it) })
        parcel.writeString(type)
        parcel.writeInt(if (isPointProgram) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BalanceWallet> {
            override fun createFromParcel(parcel: Parcel): BalanceWallet? {
                // Zero means null; any other marker is followed by the field values,
                // which are read back in the order they were written.
                return if (parcel.readInt() == 0)
                null
                else BalanceWallet().apply {
                    balanceName = parcel.readString()
                    balance = parcel.readValue(Double::class.java.classLoader) as Double?
                    expiredAt = (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) }
                    hasExpiry = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                    listBalances = parcel.readString()?.let { Json.decodeFromString(ListSerializer(DetailBalance.serializer()), it) }
                    type = parcel.readString()
                    // Any nonzero int reads as true, which matches the 1 written for true.
                    isPointProgram = parcel.readInt() != 0
                }
            }

            override fun newArray(size: Int): Array<BalanceWallet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
