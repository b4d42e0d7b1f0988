package com.eldarel.partner.ui.history.detailnew

import androidx.lifecycle.Observer
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse

/**
 * Observer of the voucher detail screen's transaction: index 0 (transactionData) shows the header
 * rows, 1 (resultData) the total.
 */
class TransactionObserver(
    private val fragment: VoucherDetailTransactionFragment,
    private val index: Int
) : Observer<TransactionDetailResponse> {

    override fun onChanged(transaction: TransactionDetailResponse) {
        val binding = fragment.binding
        when (index) {
            0 -> transaction.showHeader(binding.headerView, binding.transactionIdView, binding.cardNumberView)
            1 -> transaction.showSummary(binding.summaryView, fragment.viewModel.state.value)
        }
    }
}
