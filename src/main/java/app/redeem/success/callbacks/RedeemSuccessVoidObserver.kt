/*
 * Observes the void request: a success shows a long toast and finishes the hosting activity, while
 * an API failure shows a fixed void-failed message and leaves the screen open.
 */
package app.redeem.success.callbacks

import android.widget.Toast
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.redeem.redeemsuccess.RedeemSuccessFragment
import id.tada.partner.R

class RedeemSuccessVoidObserver<T>(private val fragment: RedeemSuccessFragment) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is RemoteResult.Loading -> fragment.showLoader()
            else -> fragment.dismissLoader()
        }
        when (it) {
            is RemoteResult.Success<*> -> {
                Toast.makeText(fragment.context, fragment.getString(R.string.message_void_success), Toast.LENGTH_LONG).show()
                // activity is null if the fragment is detached, and then nothing is finished.
                fragment.activity?.finish()
            }
        }

        when (it) {
            is RemoteResult.Failure.ApiFailure -> {
                val errorMessage = fragment.getString(R.string.message_void_failed)
                fragment.showMessage(errorMessage)
            }
        }
    }
}
