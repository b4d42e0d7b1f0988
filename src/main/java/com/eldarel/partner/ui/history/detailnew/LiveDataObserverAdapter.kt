package com.eldarel.partner.ui.history.detailnew

import androidx.lifecycle.Observer
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse

/**
 * Observer of the paid-membership detail screen's transaction: index 0 (transactionHeader) shows
 * the header rows, 1 (transactionItems) the items, 2 (transactionSummary) the total.
 */
class LiveDataObserverAdapter(
    private val fragment: PaidMembershipDetailTransaction,
    private val index: Int
) : Observer<TransactionDetailResponse> {

    override fun onChanged(transaction: TransactionDetailResponse) {
        val binding = fragment.binding
        val partnerInfo = fragment.viewModel.state.value
        when (index) {
            0 -> transaction.showHeader(binding.headerView, binding.transactionIdView, binding.cardNumberView)
            1 -> transaction.showItems(binding.recyclerSkuItem, partnerInfo)
            2 -> transaction.showSummary(binding.summaryView, partnerInfo)
        }
    }
}
