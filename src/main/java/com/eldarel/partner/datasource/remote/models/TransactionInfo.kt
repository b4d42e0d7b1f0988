/*
 * Serializable transaction payload whose fields both default to null, so either may be absent.
 */
package com.eldarel.partner.datasource.remote.models

import com.eldarel.partner.models.SkuItem

import kotlinx.serialization.Serializable

@Serializable
data class TransactionInfo(
    var amount: Double? = null,
    var items: List<SkuItem>? = null
)
