package com.eldarel.partner.models

import android.os.Parcelable
import com.eldarel.partner.datasource.remote.models.TransactionItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.UUID

@Serializable
@Parcelize
class SkuItem() : Parcelable {
    /**
     * Left out of JSON. Every instance, decoded ones included, gets a fresh random UUID, so the id
     * never survives a round trip.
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
     * Null fields become empty strings or a zero quantity, but price stays null.
     */
    constructor(transactionItem: TransactionItem): this() {
        sku = transactionItem.sku ?: ""
        name = transactionItem.itemName ?: ""
        quantity = transactionItem.quantity ?: 0
        price = transactionItem.price
        category = transactionItem.category ?: ""
    }

    override fun toString(): String {
        return "SkuItem(id='$id', name=$name, category=$category, price=$price, qty=$quantity, sku=$sku)"
    }
}
