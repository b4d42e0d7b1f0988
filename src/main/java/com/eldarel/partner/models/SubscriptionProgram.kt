/*
 * Holds a subscription's price, period and price-tag strings, all nullable, for
 * kotlinx.serialization and Android Parcel transfer. writeToParcel and the nested creator must
 * handle fields in the same order, so any reordering has to change both together.
 */
package com.eldarel.partner.models

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.partner.models.SubscriptionProgram.SubscriptionProgramCreator
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionProgram(
    val price: Double? = null,
    val periodType: String? = null,
    val normalPriceTag: String? = null,
    val salePriceTag: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionProgram> = SubscriptionProgramCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel cannot hold a null double, so an int flag (1 present, 0 absent) precedes it and
        // the reader checks it first.
        if (price != null) {
            dest.writeInt(1)
            dest.writeDouble(price)
        } else {
            dest.writeInt(0)
        }

        // writeString accepts null, so the strings need no flag.
        dest.writeString(this.periodType)
        dest.writeString(this.normalPriceTag)
        dest.writeString(this.salePriceTag)
    }

    class SubscriptionProgramCreator : Parcelable.Creator<SubscriptionProgram> {
        override fun createFromParcel(source: Parcel): SubscriptionProgram {
            val subscriptionProgram = SubscriptionProgram(
                price = if (source.readInt() != 0) source.readDouble() else null,
                periodType = source.readString(),
                normalPriceTag = source.readString(),
                salePriceTag = source.readString()
            )
            return subscriptionProgram
        }

        override fun newArray(size: Int): Array<SubscriptionProgram?> {
            return arrayOfNulls(size)
        }
    }
}
