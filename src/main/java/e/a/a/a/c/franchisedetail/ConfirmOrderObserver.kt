/*
 * Maps each confirm-order result onto the fragment. Loading shows the loader and anything else
 * hides it. Success finishes the activity. An API failure shows the server's message, falling back
 * to the confirm-order error string.
 */
package e.a.a.a.c.franchisedetail

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog.NewDetailFranchiseOrderFragment
import id.tada.partner.R

@Suppress("ConvertLambdaToReference")
class ConfirmOrderObserver<T>(
  private val fragment: NewDetailFranchiseOrderFragment
) : Observer<T> {

  override fun onChanged(t: T) {
    t as RemoteResult<*>?
    if (t is RemoteResult.Loading) {
      fragment.showLoader()
    } else {
      fragment.dismissLoader()
    }
    if (t is RemoteResult.Success<*>) {
      fragment.activity?.finish()
    }
    // Other failure subtypes, and null, fall through here silently after the loader is hidden.
    if (t is RemoteResult.Failure.ApiFailure) {
      fragment.showMessage(
        t.response.message ?: fragment.getString(R.string.message_error_confirm_order)
      )
    }
  }
}
