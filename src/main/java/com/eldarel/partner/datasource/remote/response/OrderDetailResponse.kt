/*
 * Holds one order's full detail as decoded from a JSON payload with kotlinx.serialization, with
 * timestamps parsed by IsoDateSerializer and nested lists of histories, contacts, payments, gifts
 * and menu items. The class members read this decoded data to find when the order became NEW and
 * to test its delivery state.
 */
package com.eldarel.partner.datasource.remote.response

import app.datasource.remote.Serializers.IsoDateSerializer
import app.model.ScheduleType
import com.eldarel.partner.datasource.remote.models.EgiftMaster
import com.eldarel.partner.datasource.remote.models.OrderDelivery
import com.eldarel.partner.datasource.remote.models.OutletDetail
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailResponse(
    @SerialName("id") val id: Int,
    @SerialName("kind") val kind: String? = null,
    @SerialName("userId") val userId: Int ? = null,
    @SerialName("outletId") val outletId: Int ? = null,
    @SerialName("outletTableCode") val outletTableCode: String ? = null,
    val invoiceNumber: String ? = null,
    val notes: String ? = null,
    val currency: String ? = null,
    val totalBeforeTax: Double ? = null,
    val totalTax:  Double ? = null,
    val totalPrice: Double? = null,
    @Serializable(with = IsoDateSerializer::class) val createdAt: Date? = null,
    @Serializable(with = IsoDateSerializer::class) var startProcessAt: Date? = null,
    @Serializable(with = IsoDateSerializer::class) var readyAt: Date? = null,
    @Serializable(with = IsoDateSerializer::class) var setPickupTimeAt: Date? = null,
    @Serializable(with = IsoDateSerializer::class) var modifiedAt: Date? = null,

    val status: String? = null,
    val statusHistories: List<StatusHistory>? = null,
    val orderContacts: List<OrderContact>? = null,
    val orderPayments: List<OrderPayment>? = null,
    val egifts: List<EgiftMaster>? = null,
    val orderMenus: List<OrderMenuResponse>? = null,
    val delivery: OrderDelivery? = null,
    val outlet: OutletDetail? = null
){
    val orderKind: String?
        get() = kind

    val orderOutletTableCode: String?
        get() = outletTableCode

    /**
     * The JVM name is renamed because the default getter, getNewStatusTime, would clash with the
     * function of the same name below.
     */
    @get:JvmName("newStatusTimeValue")
    val newStatusTime: Date?
        get() = getNewStatusTime()

    // Falls back to the order's own creation time when no "NEW" history entry has a time
    fun getNewStatusTime():Date?{
        // Only the first NEW entry is consulted; if its date is null, the result is createdAt.
        statusHistories?.filter { it.status == "NEW" }?.firstOrNull()?.date?.let {
            return it
        }
        return createdAt
    }

    fun isDeliveryLater(): Boolean {
        // A null delivery gives false.
        return delivery?.sendType == ScheduleType.LATER
    }

    fun isOnDeliveryWaiting(): Boolean {
        // With a null delivery, the status test compares null with "WAITING", so the result is
        // false.
        return status == "ON_DELIVERY" && delivery?.status == "WAITING" && delivery?.driver == null
    }
}
