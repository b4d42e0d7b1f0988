package app.history.detail.subscription

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.history.detail.subscription.DetailSubscriptionFragment
import id.tada.partner.R

internal class SubscriptionStateObserver(private val fragment: DetailSubscriptionFragment) :
    Observer<RemoteResult<VoidResponse>> {

    override fun onChanged(result: RemoteResult<VoidResponse>) {
        // Only Loading reaches handleGranted; Success, failures and other states all reach
        // refreshData.
        if (result is RemoteResult.Loading) fragment.handleGranted() else fragment.refreshData()
        when (result) {
            is RemoteResult.Success -> {
                fragment.loader?.dismiss()
                fragment.observeVoidResult()
            }

            is RemoteResult.Failure.ApiFailure -> {
                fragment.loader?.hide()
                // Without a server message, the invalid-manager-PIN text is shown instead.
                val error = result.response.message ?: fragment.getString(R.string.message_error_invalid_manager_pin)
                fragment.showErrorMessage(error)
            }

            else -> Unit
        }
    }
}
