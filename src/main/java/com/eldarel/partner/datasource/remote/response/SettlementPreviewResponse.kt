/*
 * Adds a summary type's type, total, count and transaction ids to SettlementDeliveryOrder, and
 * exposes the parent's grouped delivery-order figures under per-channel names. Every count and
 * total getter below only forwards to a SettlementDeliveryOrder method, so what each figure means
 * is defined there. Parceling is written by hand. writeToParcel and the CREATOR must keep the same
 * seven-field order, which includes the inherited groupedAmount, groupedCount and detail.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcel
import android.os.Parcelable
import app.datasource.remote.Serializers
import app.transaction.TransactionType
import com.eldarel.partner.datasource.remote.models.SettlementDeliveryOrder
import com.eldarel.partner.datasource.remote.models.settlement.SummaryDetail
import kotlinx.serialization.Serializable

/**
 * One summary type of the settlement preview (the transactions since the last settlement): its
 * count and total, the ids of its transactions and its detail lines. Delivery-order previews also
 * carry the grouped order amounts and counts of SettlementDeliveryOrder.
 */
@Serializable
class SettlementPreviewResponse : SettlementDeliveryOrder() {
    @Serializable(with = Serializers.TotalEnumSerializer::class)
    var type: TransactionType? = null
    var total: Double? = null
    var count: Int? = null
    var transactionIds: List<Int>? = null

    /**
     * details and amount are read-only aliases of the inherited detail and of total.
     */
    val details: List<SummaryDetail>?
        get() = detail

    val amount: Double?
        get() = total

    /**
     * Each line maps one channel (dine-in, take-away or delivery) to the parent's figures. The
     * plain names read the completed figures and the cancelled names read the declined ones.
     */
    val dineInCount: Int get() = countDineInCompleted()
    val dineInTotal: Double get() = getDineInCompletedAmount()
    val cancelledDineInCount: Int get() = countDineInDeclined()
    val cancelledDineInTotal: Double get() = getDineInDeclinedAmount()
    val takeAwayCount: Int get() = countTakeawayCompleted()
    val takeAwayTotal: Double get() = getTakeawayCompletedAmount()
    val cancelledTakeAwayCount: Int get() = countTakeawayDeclined()
    val cancelledTakeAwayTotal: Double get() = getTakeawayDeclinedAmount()
    val deliveryCount: Int get() = countDeliveryCompleted()
    val deliveryTotal: Double get() = getDeliveryCompletedAmount()
    val cancelledDeliveryCount: Int get() = countDeliveryDeclined()
    val cancelledDeliveryTotal: Double get() = getDeliveryDeclinedAmount()
    val completedOrderTotal: Double get() = getCompletedTotal()
    val declinedOrderTotal: Double get() = getDeclinedTotal()

    /**
     * The order is type, total, count, transactionIds, groupedAmount, groupedCount, detail.
     * createFromParcel reads in exactly this order, so a new field must go into both at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(type)
        parcel.writeValue(total)
        parcel.writeValue(count)
        parcel.writeValue(transactionIds)
        parcel.writeParcelable(groupedAmount, flags)
        parcel.writeParcelable(groupedCount, flags)
        parcel.writeValue(detail)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettlementPreviewResponse> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SettlementPreviewResponse =
                SettlementPreviewResponse().apply {
                    // This class's loader is used for every read, including the nested
                    // SummaryDetail list and the grouped Parcelables.
                    val loader = SettlementPreviewResponse::class.java.classLoader
                    type = parcel.readSerializable() as TransactionType?
                    total = parcel.readValue(loader) as Double?
                    count = parcel.readValue(loader) as Int?
                    transactionIds = parcel.readValue(loader) as List<Int>?
                    groupedAmount = parcel.readParcelable(loader)
                    groupedCount = parcel.readParcelable(loader)
                    detail = parcel.readValue(loader) as List<SummaryDetail>?
                }

            override fun newArray(size: Int): Array<SettlementPreviewResponse?> = arrayOfNulls(size)
        }
    }
}
