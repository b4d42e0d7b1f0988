/*
 * Reacts to each RemoteResult<String> on the redeem-point detail fragment by toggling its loader
 * and picking the next step. A Success moves on to observeVoidTransaction, an ApiFailure shows a
 * message, and any other non-Loading state only hides the loader.
 */
package app.history.detail.redeemegift

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.history.detail.redeemegift.DetailRedeemPointFragment
import id.tada.partner.R

internal class RedeemPointStateObserver(private val fragment: DetailRedeemPointFragment) :
    Observer<RemoteResult<String>> {

    override fun onChanged(result: RemoteResult<String>) {
        // Loading calls showLoader; every other result, including Success and failures, first
        // calls dismissLoader.
        if (result is RemoteResult.Loading) fragment.showLoader() else fragment.dismissLoader()
        when (result) {
            is RemoteResult.Success -> {
                fragment.dismissLoader()
                fragment.observeVoidTransaction()
            }
            is RemoteResult.Failure.ApiFailure -> {
                fragment.dismissLoader()
                // The invalid-manager-PIN text is used only when the API response's message is
                // null.
                val error = result.response.message ?: fragment.getString(R.string.message_error_invalid_manager_pin)
                fragment.showMessage(error)
            }
            else -> Unit
        }
    }
}
