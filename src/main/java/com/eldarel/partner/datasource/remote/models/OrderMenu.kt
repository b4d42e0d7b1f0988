/*
 * Models one line item of an order as a kotlinx.serialization data class.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.Serializable

/**
 * Only id and qty are required; any other field that is omitted decodes as null.
 */
@Serializable
data class OrderMenu(
    val id: Int,
    val qty: Int,
    val notes: String? = null,
    val name: String? = null,
    val primaryImage: String? = null,
    val currency: String? = null,
    val price: Double? = null,
    val finalPrice: Double? = null
)
