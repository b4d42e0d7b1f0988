/*
 * Turns a remote call's state into fragment UI: loader while loading, an error report on failure,
 * and closing with a result on success.
 */
package app.registration.card

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import app.util.handleFailure
import com.eldarel.partner.ui.register.RegistrationFormFragment

class DialogStateObserver<T>(private val fragment: RegistrationFormFragment) :
    Observer<RemoteResult<T>> {
    override fun onChanged(result: RemoteResult<T>) {
        // Any state other than Loading hides the loader, so failure and success both clear it.
        if (result is RemoteResult.Loading) fragment.showLoader()
        else fragment.dismissLoader()

        fragment.activity?.run {
            if (result is RemoteResult.Failure) handleFailure(this, result, null, null)
        }
        if (result is RemoteResult.Success) {
            // Skipped when the fragment has no activity.
            fragment.activity?.run { fragment.finishWithResult(this) }

        }
    }

}
