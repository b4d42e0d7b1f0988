/*
 * Base for settlement section summaries, holding a title, a count, a total, the detail rows and
 * the transactions. orders stays null unless a subclass supplies it.
 */
package app.settlement.summary

import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.datasource.remote.models.settlement.SummaryDetail

abstract class SettlementSummary2(
    val title: String,
    val count: Int,
    val total: Double,
    val details: List<Detail>,
    transactionIds: List<Int>,
    val transactions: List<Transaction>,
    val orders: List<SummaryDetail>? = null
) {

}
