/*
 * Order record for the partner app that is decoded from JSON and passed between Android components
 * as a Parcelable. Its helper methods read the nested fees, shipping and item AWB data to total
 * fees by name, test the shipping method and pick a status label.
 */
package com.eldarel.partner.models

import android.os.Parcelable
import app.datasource.remote.Serializers
import app.model.OrderStatus
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Every field is nullable so partial JSON still decodes; the nested lists and objects use
 * capitalised keys, and createdAt goes through the ISO date serializer.
 */
@Parcelize
@Serializable
data class FranchiseOrder(
    @SerialName("id") val id: Int?,
    val mId: String? = null,
    val orderNumber: String? = null,
    val total: Double? = null,
    val totalAll: Double? = null,
    val status: String? = null,
    val notes: String? = null,
    @SerialName("Recipient") val recipient: Recipient? = null,
    @SerialName("OrderItems") val orderItems: List<OrderItem>? = null,
    @Serializable(with = Serializers.IsoDateSerializer::class) val createdAt: Date? = null,
    @SerialName("OrderPayments") val orderPayments: List<FranchiseOrderPayment>? = null,
    @SerialName("Fees") val fees: List<OrderFee>? = null,
    @SerialName("Shipping") val shipping: OrderShipping? = null,
    val voucherType: String? = null,
    val voucherCode: String? = null,
    val voucherName: String? = null,
    val discountAmount: Double? = null,
    val totalBeforeDiscount: Double? = null,
    val voucherVisibilityType: String? = null,
) : Parcelable {
    // Merges fees sharing the same name into one fee whose value is the sum of the group.
    fun groupFees(): List<OrderFee>? = fees
        ?.groupBy { it.name }
        ?.map { group ->
            group.value.takeIf { it.isNotEmpty() }
                ?.let {
                    // A null fee value counts as 0.0, so fees of 1500.0 and null under one name
                    // give 1500.0.
                    val groupedValue = it.sumOf { fee -> fee.value ?: 0.0 }
                    // The id, orderId, absorber and timestamps come from the first fee of the
                    // group.
                    val firstItem = it.first()
                    OrderFee(
                        id = firstItem.id,
                        orderId = firstItem.orderId,
                        name = firstItem.name,
                        absorber = firstItem.absorber,
                        value = groupedValue,
                        createdAt = firstItem.createdAt,
                        updatedAt = firstItem.updatedAt
                    )
                } ?: OrderFee()
        }

    /**
     * Only an exact match on the shipping method string counts.
     */
    fun isInternalCourier(): Boolean = shipping?.method == "internal_courier"

    /**
     * A null item list gives false.
     */
    fun hasItemsOnCourier(): Boolean = orderItems
        ?.filter { it.awbOrder?.awb?.status == OrderStatus.ON_COURIER }
        ?.isNotEmpty() ?: false

    fun hasNoShipping(): Boolean = shipping == null

    // Prefers the AWB status of the first item, falling back to the order's own status.
    fun getStatusLabel(): String {
        // Only the first item's AWB status is read, so the other items do not affect this branch.
        val awbOrderStatus = orderItems?.firstOrNull()
            ?.awbOrder
            ?.awb
            ?.status
        return when {
            // This inner when has no else branch, so its four cases must cover every OrderStatus
            // value for it to compile.
            awbOrderStatus != null -> when (awbOrderStatus) {
                OrderStatus.ORDER_READY -> "on process"
                OrderStatus.ON_COURIER -> "on courier"
                OrderStatus.COMPLETED -> "completed"
                OrderStatus.RETURNED -> "returned"
            }
            // Reached only when the first item has no AWB status. If any item is on courier, "on
            // process" becomes "on courier".
            status == "on process" -> if (hasItemsOnCourier()) "on courier" else "on process"
            else -> status ?: "Unidentified"
        }
    }
}
