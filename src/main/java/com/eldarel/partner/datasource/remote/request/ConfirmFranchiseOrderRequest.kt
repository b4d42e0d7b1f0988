/*
 * Serializable body confirming a list of franchise orders by their numbers.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmFranchiseOrderRequest(
    val orderNumbers: List<String>
)
