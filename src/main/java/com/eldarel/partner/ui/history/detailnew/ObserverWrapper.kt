package com.eldarel.partner.ui.history.detailnew

import androidx.lifecycle.Observer
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse

/**
 * Observer of the activation detail screen's transactionDetails: index 7, the one the screen
 * makes, shows the header rows.
 */
class ObserverWrapper(
    private val fragment: ActivationDetailTransactionFragment,
    private val index: Int
) : Observer<TransactionDetailResponse> {

    override fun onChanged(transaction: TransactionDetailResponse) {
        val binding = fragment.binding
        when (index) {
            7 -> transaction.showHeader(binding.headerView, binding.transactionIdView, binding.cardNumberView)
        }
    }
}
