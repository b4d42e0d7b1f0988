/*
 * Binds a loaded transaction into the general detail screen each time the observed value changes,
 * reading the fragment's binding and its view model's current partner info at that moment.
 */
package com.eldarel.partner.ui.history.detailnew

import androidx.lifecycle.Observer
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse

/**
 * Observer of the general detail screen's transactionEvent: index 0 shows the items and the total.
 */
class DetailEventObserver(
    private val fragment: GeneralDetailTransactionFragment,
    private val index: Int
) : Observer<TransactionDetailResponse> {

    override fun onChanged(transaction: TransactionDetailResponse) {
        val binding = fragment.binding
        val partnerInfo = fragment.viewModel.state.value
        // Any index other than 0 leaves the screen untouched.
        when (index) {
            0 -> {
                transaction.showItems(binding.recyclerSkuItem, partnerInfo)
                transaction.showSummary(binding.summaryView, partnerInfo)
            }
        }
    }
}
