/*
 * Handles each result of the cashier PIN check for the activation detail fragment. It toggles the
 * loader, and on success it closes the PIN sheet and activates the card with the kept PIN.
 */
package app.activation.detail

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.activation.detail.CardActivationDetailFragment
import id.tada.partner.R

class CardActivationObserver<T>(
    val fragment: CardActivationDetailFragment,
    val pin: String
) : Observer<T> {
    /**
     * T must be a RemoteResult or null, or the cast throws.
     */
    override fun onChanged(t: T) {
        // The loader shows while the PIN is checked; a null value only dismisses it.
        val response = t as RemoteResult<*>?
        if (response is RemoteResult.Loading) {
            fragment.showLoader()
        } else {
            fragment.dismissLoader()
        }
        // Failures other than ApiFailure only dismiss the loader.
        if (response is RemoteResult.Success<*>) {
            fragment.bottomSheetDialog?.dismiss()
            fragment.activateCard(pin)
        }
        if (response is RemoteResult.Failure.ApiFailure) {
            fragment.showMessage(fragment.getString(R.string.message_input_cashier_pin))
            fragment.bottomSheetDialog?.showError()
        }
    }
}
