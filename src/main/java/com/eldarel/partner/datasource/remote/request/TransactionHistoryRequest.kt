/*
 * Serializable request body that bounds a transaction history query by a start and end period.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

/**
 * Both bounds are plain strings, and nothing here checks their format.
 */
@Serializable
data class TransactionHistoryRequest(
    val periodStart: String,
    val periodEnd: String
)
