/*
 * Result of an e-gift redemption: every field has a default, so absent fields still decode.
 */
package com.eldarel.partner.datasource.remote.response

import app.datasource.remote.Serializers.SlashDateSerializer
import com.eldarel.partner.models.SkuItem
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class RedeemEgiftResponse(
    val id: Int = 0,
    val status: String? = null,
    val trxNo: String? = null,
    @Serializable(with = SlashDateSerializer::class)
    val trxTime: Date? = null,
    val items: List<SkuItem>? = null
)
