package com.eldarel.partner.models

import android.os.Parcel
import android.os.Parcelable
import app.datasource.remote.Serializers
import com.eldarel.partner.datasource.remote.models.walletbalance.DetailBalance
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class BalanceWallet : Parcelable {
    var balanceName: String? = null
    var balance: Double? = null
    @Serializable(with = Serializers.IsoDateSerializer::class) var expiredAt: Date? = null
    /**
     * When missing from input, this takes true rather than null.
     */
    var hasExpiry: Boolean? = true
    var listBalances: List<DetailBalance>? = null
    var type: String? = null
    var isPointProgram: Boolean = false

    // Only a presence marker is parcelled; the field values are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BalanceWallet> {
            override fun createFromParcel(parcel: Parcel): BalanceWallet? {
                // Zero means null; any other marker gives a fresh wallet, so every field reads
                // back at its default, such as hasExpiry true and isPointProgram false.
                return if (parcel.readInt() == 0)
                null
                else BalanceWallet()
            }

            override fun newArray(size: Int): Array<BalanceWallet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
