/*
 * Observes a request whose success dismisses the bottom sheet and starts voidRedeem for the
 * fragment's transaction, handing that result to RedeemSuccessVoidObserver. An API failure resets
 * the bottom sheet and shows the server message, or the invalid-manager-PIN text when the message
 * is null.
 */
package app.redeem.success.callbacks

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.redeem.redeemsuccess.RedeemSuccessFragment
import id.tada.partner.R

class RedeemSuccessObserver<T>(private val fragment: RedeemSuccessFragment) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is RemoteResult.Loading -> fragment.showLoader()
            else -> fragment.dismissLoader()
        }
        when (it) {
            is RemoteResult.Success<*> -> {
                fragment.bottomSheetDialog?.dismiss()
                val voidResult = fragment.viewModel.voidRedeem(fragment.transactionId)
                // Observing with viewLifecycleOwner stops updates once the fragment's view is
                // destroyed.
                voidResult.observe(fragment.viewLifecycleOwner, RedeemSuccessVoidObserver(fragment))
            }
        }

        when (it) {
            is RemoteResult.Failure.ApiFailure -> {
                fragment.bottomSheetDialog?.reset()
                val errorMessage = it.response.message ?: fragment.getString(R.string.message_error_invalid_manager_pin)
                fragment.showMessage(errorMessage)
            }
        }
    }
}
