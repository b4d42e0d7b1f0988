/*
 * Holds a deserialized settlement summary that extends SettlementDeliveryOrder. It exposes total
 * as amount and the inherited detail as details, and bases equality, hashing and text only on
 * type, total and count.
 */
package com.eldarel.partner.datasource.remote.response

import app.datasource.remote.Serializers
import app.transaction.TransactionType
import com.eldarel.partner.datasource.remote.models.SettlementDeliveryOrder
import kotlinx.serialization.Serializable

@Serializable
class SettlementSummary : SettlementDeliveryOrder() {
    // Only filled in by deserialization; a constructed instance keeps them null.
    @Serializable(with = Serializers.TotalEnumSerializer::class)
    val type: TransactionType? = null
    val total: Double? = null
    val count: Int? = null

    val amount: Double?
        get() = total

    val details: List<com.eldarel.partner.datasource.remote.models.settlement.SummaryDetail>?
        get() = detail

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettlementSummary) return false
        // Inherited fields are ignored, so summaries with different details but equal type, total
        // and count compare equal.
        return type == other.type && total == other.total && count == other.count
    }

    override fun hashCode(): Int {
        // Calling hashCode on a null value gives 0, so unset fields hash without throwing.
        var result = type.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + count.hashCode()
        return result
    }

    override fun toString(): String {
        return "SettlementSummary(type=$type, total=$total, count=$count)"
    }
}
