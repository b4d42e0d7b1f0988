/*
 * Decodes a pickup request's order reply from JSON with kotlinx.serialization; every field is
 * nullable and defaults to null, so a key missing from the payload leaves that field null. The
 * related records use capitalized keys such as "Recipient", and createdAt is read by
 * IsoDateSerializer.
 */
package com.eldarel.partner.datasource.remote.response

import app.datasource.remote.Serializers.IsoDateSerializer
import com.eldarel.partner.models.OrderFee
import com.eldarel.partner.models.OrderItem
import com.eldarel.partner.models.OrderShipping
import com.eldarel.partner.models.Recipient
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class RequestPickupFranchiseOrderResponse(
    @SerialName("id")
    val id: Int? = null,
    val orderNumber: String? = null,
    val status: String? = null,
    val total: Double? = null,
    val totalAll: Double? = null,
    @SerialName("Recipient")
    val recipient: Recipient? = null,
    @Serializable(IsoDateSerializer::class)
    val createdAt: Date? = null,
    @SerialName("OrderItems")
    val orderItems: List<OrderItem>? = null,
    @SerialName("OrderPayments")
    val orderPayments: List<OrderPayment>? = null,
    @SerialName("Fees")
    val fees: List<OrderFee>? = null,
    @SerialName("Shipping")
    val shipping: OrderShipping? = null
)
