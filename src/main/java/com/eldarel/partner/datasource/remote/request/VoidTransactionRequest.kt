/*
 * Serializable body that carries the one transaction number to void.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class VoidTransactionRequest(
    val transactionNumber: String
)
