/*
 * Handles the result of a void request. The loader shows only while the request is Loading. A
 * success raises a dialog that can't be cancelled, and its OK button finishes the host activity.
 * An API failure shows a fixed void-failed message.
 */
package app.renewal.success

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.renewal.success.RenewalSuccessFragment
import id.tada.partner.R

class VoidResultObserver(private val fragment: RenewalSuccessFragment) :
    Observer<RemoteResult<*>> {
    override fun onChanged(state: RemoteResult<*>) {
        // The loading indicator is shown only while the request is running
        when (state) {
            is RemoteResult.Loading -> fragment.showLoader()
            else -> fragment.dismissLoader()
        }
        when (state) {
            is RemoteResult.Success -> with(fragment) {
                // Because setCancelable(false) blocks back and outside taps, the user can leave
                // only through OK and FinishOnClickListener.
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.message_void_success))
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok,
                        FinishOnClickListener(fragment)
                    )
                    .create().show()
            }
            is RemoteResult.Failure.ApiFailure -> with(fragment) {
                // Unlike RenewalStateObserver, this ignores the server's message. Other failure
                // types show nothing.
                showMessage(getString(R.string.message_void_failed))
            }
            else -> {}
        }
    }
}
