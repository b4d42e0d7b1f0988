/*
 * Turns each RemoteResult<VoidTransactionResponse?> on the top-up detail fragment into feedback. A
 * Success shows a long void-success toast and finishes the activity, never reading the possibly
 * null response body. An ApiFailure shows a fixed void-failed message.
 */
package app.history.detail.topup

import android.widget.Toast
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.VoidTransactionResponse
import com.eldarel.partner.ui.history.detail.topup.DetailTopUpPointFragment
import id.tada.partner.R

class TopUpVoidObserver(private val fragment: DetailTopUpPointFragment) : Observer<RemoteResult<VoidTransactionResponse?>> {

    override fun onChanged(result: RemoteResult<VoidTransactionResponse?>) {
        // Only Loading shows the loader, and any other state hides it first.
        if (result is RemoteResult.Loading) fragment.showLoader() else fragment.dismissLoader()
        when (result) {
            is RemoteResult.Success -> {
                Toast.makeText(
                    fragment.context,
                    fragment.getString(R.string.message_void_success),
                    Toast.LENGTH_LONG
                ).show()
                // The finish call is skipped when activity is null, and the toast has already been
                // shown by then.
                fragment.activity?.finish()
            }
            is RemoteResult.Failure.ApiFailure -> {
                val error = fragment.getString(R.string.message_void_failed)
                fragment.showMessage(error)
            }
            else -> Unit
        }
    }
}
