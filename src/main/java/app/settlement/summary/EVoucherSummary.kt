/*
 * Summary under the fixed title "E Voucher", passing its count, total, detail rows and
 * transactions unchanged.
 */
package app.settlement.summary

import com.eldarel.partner.datasource.remote.models.Transaction

class EVoucherSummary(
    count: Int,
    total: Double,
    details: List<Detail>,
    transactionIds: List<Int>,
    transactions: List<Transaction>
) : SettlementSummary2("E Voucher", count, total, details, transactionIds, transactions)
