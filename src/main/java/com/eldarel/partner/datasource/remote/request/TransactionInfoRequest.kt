/*
 * Serializable request body pairing a terminal ID with a distribution ID.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class TransactionInfoRequest(
    val terminalId: String,
    val distributionId: String,
)
