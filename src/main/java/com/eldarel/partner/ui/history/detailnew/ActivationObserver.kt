package com.eldarel.partner.ui.history.detailnew

import androidx.lifecycle.Observer
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse

/**
 * Observer of the activation detail screen's transaction: index 0 (clickDetail) shows the items,
 * 1 (actions) the total.
 */
class ActivationObserver(
    private val fragment: ActivationDetailTransactionFragment,
    private val index: Int
) : Observer<TransactionDetailResponse> {

    override fun onChanged(transaction: TransactionDetailResponse) {
        val binding = fragment.binding
        val partnerInfo = fragment.viewModel.state.value
        when (index) {
            0 -> transaction.showItems(binding.recyclerSkuItem, partnerInfo)
            1 -> transaction.showSummary(binding.summaryView, partnerInfo)
        }
    }
}
