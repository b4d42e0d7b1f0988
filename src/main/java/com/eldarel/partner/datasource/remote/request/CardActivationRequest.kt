/*
 * Serializable card activation body; amount defaults to 0.0, distributionId and cashierPin to
 * null.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class CardActivationRequest(
    val amount: Double = 0.0,
    val distributionId: String? = null,
    val cashierPin: String? = null,
)
