/*
 * Describes one SKU line item that can be built from a TransactionItem. It is serialized without
 * its local id but parcelled with it. A hand-written Parceler writes and reads the fields in one
 * fixed order.
 */
package com.eldarel.partner.models

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.partner.datasource.remote.models.TransactionItem
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.UUID

@Serializable
@Parcelize
class SkuItem() : Parcelable {
    /**
     * Left out of serialization, so each decoded item gets a new random UUID.
     */
    @Transient
    var id: String = UUID.randomUUID().toString()

    @SerialName("itemName")
    var name: String = ""
    @SerialName("Category")
    var category: String = ""
    var price: Double? = null
    var quantity: Int = 0
    var sku: String = ""

    /**
     * Null text fields become empty strings and a null quantity becomes 0, while price stays
     * nullable.
     */
    constructor(transactionItem: TransactionItem): this() {
        sku = transactionItem.sku ?: ""
        name = transactionItem.itemName ?: ""
        quantity = transactionItem.quantity ?: 0
        price = transactionItem.price
        category = transactionItem.category ?: ""
    }

    companion object : Parceler<SkuItem> {
        /**
         * Field order here must match create exactly, because the parcel holds values without
         * names.
         */
        override fun SkuItem.write(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(category)
            // writeValue is used so that a null price survives the round trip.
            parcel.writeValue(price)
            parcel.writeInt(quantity)
            parcel.writeString(sku)
        }

        override fun create(parcel: Parcel): SkuItem = SkuItem().apply {
            // A null id keeps the UUID that SkuItem() just generated.
            id = parcel.readString() ?: id
            name = parcel.readString() ?: ""
            category = parcel.readString() ?: ""
            price = parcel.readValue(Double::class.java.classLoader) as Double?
            quantity = parcel.readInt()
            sku = parcel.readString() ?: ""
        }
    }

    override fun toString(): String {
        return "SkuItem(id='$id', name=$name, category=$category, price=$price, qty=$quantity, sku=$sku)"
    }
}
