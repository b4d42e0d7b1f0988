/*
 * Summary titled "Order" that keeps orderCount, amount, rank and fee as its own properties. Its
 * order rows are placed in the base's orders list, and it passes an empty transactions list to the
 * base.
 */
package app.settlement.summary

import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.datasource.remote.models.settlement.SummaryDetail

class OrderSummary(
    count: Int,
    total: Double,
    val orderCount: Int,
    val amount: Double,
    val rank: Int,
    val fee: Double,
    details: List<Detail>,
    transactionIds: List<Int>,
    transactions: List<Transaction>,
    orders: List<SummaryDetail>
) : SettlementSummary2("Order", count, total, details, transactionIds, listOf(), orders)
