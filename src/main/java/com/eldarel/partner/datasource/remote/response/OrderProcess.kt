/*
 * Serializable order-processing result with order number, internal AWB and message, each null when
 * absent.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderProcess(
    val orderNumber: String? = null,
    val internalAwb: String? = null,
    val message: String? = null
)
