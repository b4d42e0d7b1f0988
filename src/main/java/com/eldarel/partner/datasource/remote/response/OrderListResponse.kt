package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a body missing either still decodes.
 */
@Serializable
data class OrderListResponse(
    val rows: List<OrderList>? = null,
    val count: Int? = null
)
