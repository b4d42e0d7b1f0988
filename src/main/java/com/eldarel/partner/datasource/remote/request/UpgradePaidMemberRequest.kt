/*
 * Serializable body of five optional strings, each defaulting to null, so callers can set any
 * subset.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class UpgradePaidMemberRequest(
    val cardNumber: String? = null,
    val programId: String? = null,
    val type: String? = null,
    val cashierPin: String? = null,
    val billNumber: String? = null,
)
