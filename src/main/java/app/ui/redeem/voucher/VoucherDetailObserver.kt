/*
 * Reacts to redeem results for VoucherDetailFragment. A loading result shows the loader and any
 * other result hides it. Success stores the response, finishes the host activity and opens the
 * transaction detail screen. An API failure shows the server message or a default one. Other
 * failures only hide the loader.
 */
package app.ui.redeem.voucher

import android.content.Intent
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.RedeemEgiftResponse
import com.eldarel.partner.ui.history.detail.DetailTransactionActivity
import com.eldarel.partner.ui.redeem.voucher.VoucherDetailFragment
import id.tada.partner.R

internal class VoucherDetailObserver<T>(val viewModel: VoucherDetailFragment) : Observer<T> {

    override fun onChanged(it: T) {
        when (it) {
            is RemoteResult.Loading -> viewModel.showLoader()
            else -> viewModel.dismissLoader()
        }
        when (it) {
            is RemoteResult.Success<*> -> {
                viewModel.viewModel.redeemResult.value = it.value
                viewModel.activity?.finish()

                val intent =
                    Intent(viewModel.activity, DetailTransactionActivity::class.java).apply {
                        // The success value is cast to RedeemEgiftResponse to read the id passed
                        // as TRANSACTION_ID.
                        putExtra("TRANSACTION_ID", (it.value as RedeemEgiftResponse).id)
                        putExtra("FOOTER_VISIBLE", true)
                    }
                viewModel.startActivity(intent)
            }
            is RemoteResult.Failure.ApiFailure -> {
                viewModel.showMessage(
                    it.response.message ?: viewModel.getString(R.string.message_redeem_failed)
                )
            }
        }
    }
}
