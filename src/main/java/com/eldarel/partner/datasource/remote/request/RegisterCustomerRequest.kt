/*
 * Serializable request body that pairs a card number with a list of customer form payloads.
 */
package com.eldarel.partner.datasource.remote.request

import com.eldarel.partner.datasource.remote.models.CustomerFormPayload
import kotlinx.serialization.Serializable

@Serializable
data class RegisterCustomerRequest(
    val cardNo: String,
    val data: List<CustomerFormPayload>
)
