package com.eldarel.partner.ui.history.detailnew

import androidx.lifecycle.Observer
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse

/**
 * Observer of the general detail screen's transaction: index 0 (transactionData) shows the header
 * rows, index 1 (transactionState) whether a receipt was uploaded.
 */
class DetailObserver(
    private val fragment: GeneralDetailTransactionFragment,
    private val index: Int
) : Observer<TransactionDetailResponse> {

    override fun onChanged(transaction: TransactionDetailResponse) {
        val binding = fragment.binding
        when (index) {
            0 -> transaction.showHeader(binding.headerView, binding.transactionIdView, binding.cardNumberView)
            1 -> binding.uploadReceiptView.setDataFromServer(transaction)
        }
    }
}
