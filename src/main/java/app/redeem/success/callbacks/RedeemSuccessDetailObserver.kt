/*
 * Observes a transaction-detail result through a holder that exposes the fragment. It toggles the
 * loader, and on success it stores the TransactionDetailResponse on the fragment and writes the
 * first bill number into the bill-number text view.
 */
package app.redeem.success.callbacks

import android.widget.TextView
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import app.res.ids.ViewIds
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.ui.redeem.redeemsuccess.RedeemSuccessFragment

class RedeemSuccessDetailObserver<T>(private val detailHolder: RedeemSuccessFragment.TransactionDetailHolder) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is RemoteResult.Loading -> detailHolder.fragment.showLoader()
            else -> detailHolder.fragment.dismissLoader()
        }
        when (it) {
            is RemoteResult.Success<*> -> {
                val response = it.value as TransactionDetailResponse
                detailHolder.fragment.transactionDetail = response
                // requireView throws if the fragment has no view at that moment; missing metadata,
                // a null bill list or an empty one shows a dash.
                detailHolder.fragment.requireView()
                    .findViewById<TextView>(ViewIds.textViewBillNumber)
                    .text = response.metaData?.billNumber?.firstOrNull() ?: "-"
            }
        }
    }
}
