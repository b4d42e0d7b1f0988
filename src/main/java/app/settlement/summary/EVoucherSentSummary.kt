/*
 * Summary under the fixed title "E-Voucher Sent", passing its count, total, detail rows and
 * transactions straight to the base.
 */
package app.settlement.summary

import com.eldarel.partner.datasource.remote.models.Transaction

class EVoucherSentSummary(
    count: Int,
    total: Double,
    details: List<Detail>,
    transactionIds: List<Int>,
    transactions: List<Transaction>
) : SettlementSummary2("E-Voucher Sent", count, total, details, transactionIds, transactions)
