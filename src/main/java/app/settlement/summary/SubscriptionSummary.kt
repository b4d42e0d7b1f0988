/*
 * Summary under the fixed title "Subscription", passing its count, total, detail rows and
 * transactions straight to the base.
 */
package app.settlement.summary

import com.eldarel.partner.datasource.remote.models.Transaction

class SubscriptionSummary(
    count: Int,
    total: Double,
    details: List<Detail>,
    transactionIds: List<Int>,
    transactions: List<Transaction>
) : SettlementSummary2("Subscription", count, total, details, transactionIds, transactions)
