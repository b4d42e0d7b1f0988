/*
 * Wraps an optional message decoded from JSON, which is null when the key is absent.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmFranchiseOrderResponse(
    val message: String? = null
)
