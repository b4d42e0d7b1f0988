/*
 * Serializable body cancelling a franchise order by its number, with required notes.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class CancelFranchiseOrderRequest(
    val orderNumber: String,
    val notes: String,
)
