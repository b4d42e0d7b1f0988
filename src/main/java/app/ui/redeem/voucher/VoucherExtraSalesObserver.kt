/*
 * Handles redeem results for VoucherDetailExtraSalesFragment in the same order as the detail
 * observer. The loader is shown only for Loading and hidden otherwise. Success saves the response
 * to redeemResult, finishes the activity and starts DetailTransactionActivity with the footer
 * visible. An ApiFailure shows its message or the redeem-failed string.
 */
package app.ui.redeem.voucher

import android.content.Intent
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.RedeemEgiftResponse
import com.eldarel.partner.ui.history.detail.DetailTransactionActivity
import com.eldarel.partner.ui.redeem.voucher.VoucherDetailExtraSalesFragment
import id.tada.partner.R

internal class VoucherExtraSalesObserver<T>(val viewModel: VoucherDetailExtraSalesFragment) :
    Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is RemoteResult.Loading -> viewModel.showLoader()
            else -> viewModel.dismissLoader()
        }
        // Results other than Success and ApiFailure do nothing here beyond hiding the loader.
        when (it) {
            is RemoteResult.Success<*> -> {
                viewModel.viewModel.redeemResult.value = it.value
                viewModel.activity?.finish()

                val intent =
                    Intent(viewModel.activity, DetailTransactionActivity::class.java).apply {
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
