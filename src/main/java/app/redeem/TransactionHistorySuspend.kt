/*
 * Fetches the transaction history for the current day from service3.
 */
package app.redeem

import com.eldarel.partner.datasource.remote.request.TransactionHistoryRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private suspend fun RedeemViewModel.transactionHistorySuspend() = run {
    val date = Date()
    // Formatted with the default locale; the same string fills both request fields, so the range
    // starts and ends on one day.
    val inst = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    val body = TransactionHistoryRequest(inst, inst)
    service3.getTransactionHistory(body, 1, 1)
}
