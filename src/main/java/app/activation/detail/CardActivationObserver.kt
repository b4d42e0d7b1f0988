package app.activation.detail

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.activation.detail.CardActivationDetailFragment
import id.tada.partner.R

class CardActivationObserver<T>(
    val fragment: CardActivationDetailFragment,
    val pin: String
) : Observer<T> {
    override fun onChanged(t: T) {
        // A null value matches none of the checks below except the else branch.
        val response = t as RemoteResult<*>?
        if (response is RemoteResult.Loading) {
            fragment.dismissLoader()
        } else {
            fragment.showLoader()
        }
        // The PIN sheet is dismissed before activation runs with the same PIN.
        if (response is RemoteResult.Success<*>) {
            fragment.bottomSheetDialog?.dismiss()
            fragment.activateCard(pin)
        }
        // Only ApiFailure shows the PIN message. Other failure types fall through silently.
        if (response is RemoteResult.Failure.ApiFailure) {
            fragment.showMessage(fragment.getString(R.string.message_input_cashier_pin))
            fragment.bottomSheetDialog?.showError()
        }
    }
}
