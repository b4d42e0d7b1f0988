package com.eldarel.partner.ui.history.detailnew

import androidx.lifecycle.Observer
import app.pelterix.adapter.EgiftVoucherAdapter
import com.eldarel.partner.datasource.remote.response.EgiftGenerateAsStoreResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse

/**
 * Observer of the voucher detail screen's voucherData: index 11, the one the screen makes, lists
 * the vouchers of the transaction's items, one row each, as the older voucher detail lists them.
 */
class FragmentObserver(
    private val fragment: VoucherDetailTransactionFragment,
    private val index: Int
) : Observer<TransactionDetailResponse> {

    override fun onChanged(transaction: TransactionDetailResponse) {
        when (index) {
            11 -> fragment.binding.rvEVoucher.adapter = EgiftVoucherAdapter().apply {
                items = transaction.items.orEmpty().map {
                    EgiftGenerateAsStoreResponse.Egift(name = it.programName, codes = it.numbers ?: emptyList())
                }
            }
        }
    }
}
