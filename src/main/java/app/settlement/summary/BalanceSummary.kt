/*
 * Summary whose title comes from the caller's balanceName rather than a fixed string, so one class
 * can serve any balance.
 */
package app.settlement.summary

import com.eldarel.partner.datasource.remote.models.Transaction

class BalanceSummary(
    balanceName: String,
    count: Int,
    total: Double,
    details: List<Detail>,
    transactionIds: List<Int>,
    transactions: List<Transaction>
) : SettlementSummary2(balanceName, count, total, details, transactionIds, transactions)
