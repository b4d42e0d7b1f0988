/*
 * Decoded reply carrying a single order count; its count key is required.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderCountResponse(
    val count: Int,
)
