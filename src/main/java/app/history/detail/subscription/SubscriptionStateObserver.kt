/*
 * Handles each RemoteResult<String> on the subscription detail fragment by toggling its loader and
 * choosing what follows. A Success calls observeVoidResult to start watching the void outcome. An
 * ApiFailure shows an error message, and other non-Loading states only hide the loader.
 */
package app.history.detail.subscription

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.history.detail.subscription.DetailSubscriptionFragment
import id.tada.partner.R

internal class SubscriptionStateObserver(private val fragment: DetailSubscriptionFragment) :
    Observer<RemoteResult<String>> {

    override fun onChanged(result: RemoteResult<String>) {
        // Only Loading reaches showLoader; Success, failures and other states all reach
        // dismissLoader.
        if (result is RemoteResult.Loading) fragment.showLoader() else fragment.dismissLoader()
        when (result) {
            is RemoteResult.Success -> {
                fragment.dismissLoader()
                fragment.observeVoidResult()
            }

            is RemoteResult.Failure.ApiFailure -> {
                fragment.dismissLoader()
                // The server's message is preferred, and the invalid-manager-PIN string is used
                // only when that message is null.
                val error = result.response.message ?: fragment.getString(R.string.message_error_invalid_manager_pin)
                fragment.showMessage(error)
            }

            else -> Unit
        }
    }
}
