/*
 * Summary titled "ACTIVATION" that always carries an empty detail list and keeps only its count,
 * total and transactions.
 */
package app.settlement.summary

import com.eldarel.partner.datasource.remote.models.Transaction

class ActivationSummary(
    count: Int,
    total: Double,
    transactionIds: List<Int>,
    transactions: List<Transaction>
) : SettlementSummary2("ACTIVATION", count, total, listOf(), transactionIds, transactions)
