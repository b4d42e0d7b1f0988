package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a body missing either still decodes.
 */
@Serializable
data class OrderListResponse(
    val rows: List<OrderList>? = null,
    val count: Int? = null
) {
    /** The page's orders and the number of orders in all pages. */
    val data: List<OrderList>?
        get() = rows

    val total: Int?
        get() = count
}
