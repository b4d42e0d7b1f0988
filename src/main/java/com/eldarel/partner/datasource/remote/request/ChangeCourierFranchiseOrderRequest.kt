/*
 * Serializable request body pairing an order number with a tracking number and shipping data.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeCourierFranchiseOrderRequest(
    val orderNumber: String,
    val trackingNumber: String,
    @SerialName("ShippingCompanyId")
    val shippingCompanyId: Int,
    val otherCourierName: String? = null
)
