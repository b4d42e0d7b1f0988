/*
 * Summarises a settlement's orders by dine-in, takeaway and delivery, and exposes getters that
 * never return null. Amounts are read from the pre-summed GroupedAmount, while counts are computed
 * by scanning the detail list and matching each row's status and nested order kind against fixed
 * strings. A missing object or field yields 0 or 0.0. The class and its nested types are
 * Parcelable and kotlinx Serializable.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import com.eldarel.partner.datasource.remote.models.settlement.SummaryDetail
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

// The properties are in the primary constructor, so they are written to the Parcel.
@Parcelize
@Serializable
open class SettlementDeliveryOrder(
    var groupedAmount: GroupedAmount? = null,
    var groupedCount: GroupedCount? = null,
    var detail: List<SummaryDetail>? = null,
) : Parcelable {

    /**
     * Nested types are Parcelable and Serializable as well, because the outer class's parcel and
     * serial forms contain them.
     */
    @Parcelize
    @Serializable
    data class GroupedAmount(
        val dineInCompleted: Double? = null,
        val dineInDeclined: Double? = null,
        val takeawayCompleted: Double? = null,
        val takeawayDeclined: Double? = null,
        val deliveryCompleted: Double? = null,
        val deliveryDeclined: Double? = null,
    ) : Parcelable

    @Parcelize
    @Serializable
    data class GroupedCount(
        val completed: Int? = null,
        val declined: Int? = null,
    ) : Parcelable

    fun getDeliveryCompletedAmount(): Double = groupedAmount?.deliveryCompleted ?: 0.0
    fun getDeliveryDeclinedAmount(): Double = groupedAmount?.deliveryDeclined ?: 0.0
    
    /**
     * A row counts only if its status equals "COMPLETED" exactly and extras.order.kind equals
     * "DELIVERY". A null extras or order drops the row, and a null detail list gives 0.
     */
    fun countDeliveryCompleted(): Int = detail?.count { it.status == "COMPLETED" && it.extras?.order?.kind == "DELIVERY" } ?: 0
    fun countDeliveryDeclined(): Int = detail?.count { it.status == "DECLINED" && it.extras?.order?.kind == "DELIVERY" } ?: 0

    fun getDineInCompletedAmount(): Double = groupedAmount?.dineInCompleted ?: 0.0
    fun getDineInDeclinedAmount(): Double = groupedAmount?.dineInDeclined ?: 0.0

    fun countDineInCompleted(): Int = detail?.count { it.status == "COMPLETED" && it.extras?.order?.kind == "DINE_IN" } ?: 0
    fun countDineInDeclined(): Int = detail?.count { it.status == "DECLINED" && it.extras?.order?.kind == "DINE_IN" } ?: 0

    fun getTakeawayCompletedAmount(): Double = groupedAmount?.takeawayCompleted ?: 0.0
    fun getTakeawayDeclinedAmount(): Double = groupedAmount?.takeawayDeclined ?: 0.0
    
    /**
     * The kind is matched as "TAKE_AWAY", with an underscore.
     */
    fun countTakeawayCompleted(): Int = detail?.count { it.status == "COMPLETED" && it.extras?.order?.kind == "TAKE_AWAY" } ?: 0
    fun countTakeawayDeclined(): Int = detail?.count { it.status == "DECLINED" && it.extras?.order?.kind == "TAKE_AWAY" } ?: 0

    /**
     * Each null part counts as 0.0. For example, dine-in 10.0, takeaway null and delivery 5.5 sum
     * to 15.5, and a null groupedAmount gives 0.0.
     */
    fun getCompletedTotal(): Double = groupedAmount?.let {
        (it.dineInCompleted ?: 0.0) + (it.takeawayCompleted ?: 0.0) + (it.deliveryCompleted ?: 0.0)
    } ?: 0.0

    fun getDeclinedTotal(): Double = groupedAmount?.let {
        (it.dineInDeclined ?: 0.0) + (it.takeawayDeclined ?: 0.0) + (it.deliveryDeclined ?: 0.0)
    } ?: 0.0
}
