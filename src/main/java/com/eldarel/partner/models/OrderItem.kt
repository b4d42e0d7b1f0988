/*
 * Holds one order line item that is decoded from JSON by kotlinx.serialization and passed between
 * Android components as a Parcelable. writeToParcel and ItemCreator.createFromParcel share one
 * fixed field order, so the two must change together. A nullable number is written as an Int
 * presence flag followed by its value. A nested AWBOrder uses the same flag and is then written
 * and read by AWBOrder's own parcel code.
 */
package com.eldarel.partner.models

import com.eldarel.partner.datasource.remote.models.creatorOf
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only orderId and awbOrder take the capitalized JSON keys given in SerialName; the other
 * properties use their own names as keys.
 */
@Serializable
data class OrderItem(
    val id: Int? = null,
    @SerialName("OrderId")
    val orderId: Int?= null,
    val variantId: Int? = null,
    val variantName: String? = null,
    val itemName: String? = null,
    val quantity: Int? = null,
    val weight: Double? = null,
    val price: Double? = null,
    val status: String? = null,
    val image: String? = null,
    var notes: String? = null,
    @SerialName("AwbOrder")
    val awbOrder: AWBOrder?= null
) : Parcelable {
    /**
     * Getter-only alias of itemName with no backing field, so neither serialization nor the parcel
     * carries it.
     */
    val name: String?
        get() = itemName

    override fun describeContents(): Int = 0
    /**
     * Example: id = 5 writes 1 then 5; a null id writes only 0. Strings need no flag because
     * writeString accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.also { parcel.writeInt(1); parcel.writeInt(it); } ?: parcel.writeInt(0)
        orderId?.also { parcel.writeInt(1); parcel.writeInt(it); } ?: parcel.writeInt(0)
        variantId?.also { parcel.writeInt(1); parcel.writeInt(it); } ?: parcel.writeInt(0)
        parcel.writeString(variantName)
        parcel.writeString(itemName)
        quantity?.also { parcel.writeInt(1); parcel.writeInt(it); } ?: parcel.writeInt(0)
        weight?.also { parcel.writeInt(1); parcel.writeDouble(it); } ?: parcel.writeInt(0)
        price?.also { parcel.writeInt(1); parcel.writeDouble(it) }  ?: parcel.writeInt(0)
        parcel.writeString(status)
        parcel.writeString(image)
        parcel.writeString(notes)
        awbOrder?.also {
            parcel.writeInt(1)
            awbOrder?.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    class ItemCreator : Parcelable.Creator<OrderItem> {
        /**
         * Each flag is read before its value, in write order, so one flag of 0 for a null id also
         * restores a null id.
         */
        override fun createFromParcel(parcel: Parcel): OrderItem = OrderItem(
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
            parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else creatorOf<AWBOrder>().createFromParcel(parcel) as AWBOrder },
        )

        override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, where Android's Parcelable machinery looks for it
         * by name.
         */
        @JvmField
        val CREATOR = ItemCreator()
    }
}
