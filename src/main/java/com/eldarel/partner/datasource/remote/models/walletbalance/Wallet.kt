/*
 * Holds one wallet's balance record, decoded with kotlinx serialization and passed between Android
 * components as a Parcelable. Derived properties give a unit label and pick the unexpired balance
 * entries that share the earliest expiry day. The private Parcel constructor reads fields in the
 * same order writeToParcel writes them, with an int presence flag before each nullable number,
 * enum, nested object and list. The ParcelCreator exposed as CREATOR calls that constructor, so
 * both sides must change together or every later field misaligns.
 */
package com.eldarel.partner.datasource.remote.models.walletbalance

import com.eldarel.partner.datasource.remote.models.creatorOf
import android.os.Parcel
import android.os.Parcelable
import app.datasource.remote.Serializers.IsoDateSerializer
import app.datasource.remote.Serializers.NoneLevelSerializer
import app.form.mode.LayerScope
import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.util.Date

@Serializable
data class Wallet(
    val wallet: String? = null,
    val unitType: String? = null,
    @Serializable(with = NoneLevelSerializer::class)
    val walletType: LayerScope? = null,
    val balance: Double? = 0.0,
    @Serializable(with = IsoDateSerializer::class)
    val expired: Date? = null,
    val conversion: Double? = null,
    val maxValue: Double? = null,
    val conversionDetail: ConversionDetail? = null,
    val listBalances: List<DetailBalance>? = null
) : Parcelable {

    /**
     * A null unitType gives false; "Points" or "POINT" give true because the prefix check ignores
     * case.
     */
    fun isPoints(): Boolean {
        return unitType?.startsWith("point", true) == true
    }

    val unitLabel: String
        get() {
            // For example, unitType "Points" with wallet "Coffee Stamps" gives "Stamps", with
            // wallet "Gold" gives "Pts", and unitType "cash" gives an empty label.
            return if (isPoints()) {
                if (wallet?.contains("stamps", true) == true) {
                    "Stamps"
                } else {
                    "Pts"
                }
            } else {
                ""
            }
        }


    // Unexpired balances that share the earliest expiry day
    val validBalances: List<DetailBalance>?
        get() {
            // Entries with a null expiredAt fail the == true check and are dropped along with past
            // ones.
            val list = listBalances?.filter {
                it.expiredAt?.after(Date()) == true
            }?.sortedWith(ExpiryComparator())
            // The earliest remaining expiry. When no entry survives, the filter below runs on an
            // empty list and returns it empty, while a null listBalances yields null.
            val expiredTemp = list?.firstOrNull()?.expiredAt
            val format = SimpleDateFormat("yyyyMMdd")
            return list?.filter {
                // Compares calendar days in the default time zone rather than instants: expiries
                // at day D 10:00, day D 18:00 and day D+2 keep the first two.
                format.format(expiredTemp) == format.format(it.expiredAt)
            }
        }

    /**
     * Each value must be read in the order writeToParcel wrote it; the flag ints decide whether
     * the following value is present.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) LayerScope.valueOf(parcel.readString()!!) else null },
        parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
        parcel.readSerializable() as Date?,
        parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
        parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
        parcel.readInt().let { if (it != 0) creatorOf<ConversionDetail>().createFromParcel(parcel) else null },
        parcel.readInt().let {
            if (it != 0) {
                // The size follows the presence flag, and the loop reads exactly that many
                // entries.
                val size = parcel.readInt()
                ArrayList<DetailBalance>(size).apply {
                    for (i in size downTo 1) {
                        add(creatorOf<DetailBalance>().createFromParcel(parcel))
                    }
                }
            } else null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(wallet)
            writeString(unitType)
            // The enum is written by name and rebuilt with valueOf, so a parcel holding a renamed
            // constant cannot be read back.
            if (walletType != null) {
                writeInt(1)
                writeString(walletType.name)
            } else writeInt(0)
            if (balance != null) {
                writeInt(1)
                writeDouble(balance)
            } else writeInt(0)
            // Written without a flag; the reader casts the result of readSerializable back to
            // Date?.
            writeSerializable(expired)
            if (conversion != null) {
                writeInt(1)
                writeDouble(conversion)
            } else writeInt(0)
            if (maxValue != null) {
                writeInt(1)
                writeDouble(maxValue)
            } else writeInt(0)
            if (conversionDetail != null) {
                writeInt(1)
                conversionDetail.writeToParcel(parcel, 0)
            } else writeInt(0)
            if (listBalances != null) {
                writeInt(1)
                writeInt(listBalances.size)
                for (detailBalanceItem in listBalances) {
                    detailBalanceItem.writeToParcel(parcel, 0)
                }
            } else writeInt(0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wallet> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Wallet> {
        override fun createFromParcel(parcel: Parcel): Wallet {
            return Wallet(parcel)
        }

        /**
         * Array factory required by Parcelable.Creator; its slots start null.
         */
        override fun newArray(size: Int): Array<Wallet?> {
            return arrayOfNulls(size)
        }
    }

}
