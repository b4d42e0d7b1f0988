/*
 * Holds one settlement's detail as decoded by kotlinx.serialization, with every field nullable and
 * defaulted so absent JSON keys become null. createdAt is parsed by IsoDateSerializer, and the
 * JSON key transactionList fills transactions.
 */
package com.eldarel.partner.datasource.remote.response

import app.datasource.remote.Serializers.IsoDateSerializer
import com.eldarel.partner.datasource.remote.models.Transaction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class SettlementHistoryDetailResponse(
    val id: Int? = null,
    val number: String? = null,
    val totalAmount: Double? = null,
    val summary: List<SettlementSummary>? = null,
    @Serializable(IsoDateSerializer::class) val createdAt: Date? = null,
    @SerialName("transactionList") val transactions: List<Transaction>? = null
) {
    /**
     * Returns the same list reference as summary; nothing is stored or copied.
     */
    val summaries: List<SettlementSummary>?
        get() = summary

    /** Same as [summaries]. */
    val details: List<SettlementSummary>?
        get() = summary
}
