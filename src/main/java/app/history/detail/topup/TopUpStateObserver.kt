/*
 * Handles each RemoteResult<String> on the top-up detail fragment, showing or hiding its loader. A
 * Success calls observeVoidResult to begin watching the void outcome. An ApiFailure shows the
 * server's message or a fallback, and other states only toggle the loader.
 */
package app.history.detail.topup

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.history.detail.topup.DetailTopUpPointFragment
import id.tada.partner.R

class TopUpStateObserver(private val fragment: DetailTopUpPointFragment) :
    Observer<RemoteResult<String>> {

    override fun onChanged(result: RemoteResult<String>) {
        // showLoader runs only for Loading; every other result first calls dismissLoader.
        if (result is RemoteResult.Loading) fragment.showLoader() else fragment.dismissLoader()
        when (result) {
            is RemoteResult.Success -> {
                fragment.dismissLoader()
                fragment.observeVoidResult()
            }
            is RemoteResult.Failure.ApiFailure -> {
                // Falls back to the invalid-manager-PIN text when the response message is null,
                // and dismissLoader runs again after the message is shown.
                val error = result.response.message ?: fragment.getString(R.string.message_error_invalid_manager_pin)
                fragment.showMessage(error)
                fragment.dismissLoader()
            }
            else -> Unit
        }
    }
}
