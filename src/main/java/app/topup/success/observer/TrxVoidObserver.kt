/*
 * Handles the result observed before a transaction is voided. The fragment's loader shows only
 * while the result is Loading. On success, the receipt dialog closes and the void request starts.
 * On an API failure, the dialog's loading state ends and an error message appears. Any other
 * result only hides the loader.
 */
package app.topup.success.observer

import app.datasource.remote.RemoteResult
import app.topup.viewmodel.voidTransaction
import com.eldarel.partner.ui.topup.topupsuccess.TopUpSuccessFragment
import id.tada.partner.R
import androidx.lifecycle.Observer

class TrxVoidObserver(private val fragment: TopUpSuccessFragment) : Observer<RemoteResult<*>> {

    override fun onChanged(result: RemoteResult<*>) {
        if (result is RemoteResult.Loading) fragment.showLoader()
        else fragment.dismissLoader()

        when (result) {
            is RemoteResult.Success<*> -> {
                fragment.receiptDialog?.dismiss()

                // The void request is observed with the fragment's view lifecycle, so
                // VoidResultObserver stops getting updates once the view is destroyed.
                fragment.viewModel.asyncProcess(
                    fragment.viewModel.voidTransaction(
                        fragment.transactionId
                    )
                ).observe(fragment.viewLifecycleOwner, VoidResultObserver(fragment))
            }
            is RemoteResult.Failure.ApiFailure -> {
                fragment.receiptDialog?.dismissLoading()
                // If the API gives no message, the invalid manager PIN text is shown instead.
                val msg = result.response.message
                    ?: fragment.getString(R.string.message_error_invalid_manager_pin)
                fragment.showMessage(msg)
            }
            else -> {}
        }
    }
}
