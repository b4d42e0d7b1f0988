/*
 * Serializable request body whose only field is a method string.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class ChangeDeliveryRequest(
    val method: String
)
