/*
 * Reacts to each RemoteResult of a request. The loader is toggled first. On success, the receipt
 * dialog is closed and a void of the fragment's transaction starts, and VoidResultObserver handles
 * that second result.
 */
package app.renewal.success

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.renewal.success.RenewalSuccessFragment
import id.tada.partner.R

class RenewalStateObserver(private val fragment: RenewalSuccessFragment) :
    Observer<RemoteResult<*>> {
    override fun onChanged(state: RemoteResult<*>) {
        // The loading indicator is shown only while the request is running
        when (state) {
            is RemoteResult.Loading -> fragment.showLoader()
            else -> fragment.dismissLoader()
        }
        // Loading and failures other than ApiFailure do nothing beyond the loader toggle.
        when (state) {
            is RemoteResult.Success -> with(fragment) {
                receiptDialog?.dismiss()
                // Bound to viewLifecycleOwner, so the void observer stops when the fragment's view
                // is destroyed.
                viewModel.voidTransaction(transactionId).observe(viewLifecycleOwner,
                    VoidResultObserver(fragment)
                )
            }
            is RemoteResult.Failure.ApiFailure -> with(fragment) {
                receiptDialog?.clearPin()
                // A null server message falls back to the invalid manager PIN text.
                showMessage(state.response.message
                    ?: getString(R.string.message_error_invalid_manager_pin))
            }
            else -> {}
        }
    }
}
