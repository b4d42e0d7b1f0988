/*
 * Reports void-transaction results on the subscription detail fragment and toggles its loader. A
 * Success opens a non-cancelable alert with the void-success text. Its OK button is wired to
 * SubscriptionDismissListener, so the activity finishes only after the user taps it. An ApiFailure
 * shows a fixed void-failed message.
 */
package app.history.detail.subscription

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.VoidTransactionResponse
import com.eldarel.partner.ui.history.detail.subscription.DetailSubscriptionFragment
import id.tada.partner.R

internal class SubscriptionVoidObserver(private val fragment: DetailSubscriptionFragment) :
    Observer<RemoteResult<VoidTransactionResponse>> {

    override fun onChanged(result: RemoteResult<VoidTransactionResponse>) {
        // Loading shows the loader, and every other state hides it before the when branch runs.
        if (result is RemoteResult.Loading) fragment.showLoader() else fragment.dismissLoader()
        when (result) {
            is RemoteResult.Success -> {
                val message = fragment.getString(R.string.message_void_success)

                // requireContext throws IllegalStateException if a Success arrives while the
                // fragment is detached.
                AlertDialog.Builder(fragment.requireContext())
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, SubscriptionDismissListener(fragment)).create()
                    .show()
            }

            is RemoteResult.Failure.ApiFailure -> {
                val error = fragment.getString(R.string.message_void_failed)
                fragment.showMessage(error)
            }

            else -> Unit
        }
    }
}
