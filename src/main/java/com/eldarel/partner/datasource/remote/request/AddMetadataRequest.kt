/*
 * Serializable body pairing a transaction number with a snap receipt URL.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class AddMetadataRequest(
    val trxNo: String,
    val snapReceiptUrl: String,
)
