/*
 * Drives the detail fragment from each result of a cancel call. Loading shows the loader, and any
 * other value hides it. Success closes the hosting activity if the fragment is still attached. An
 * API failure shows the server's message, or a fallback string when that message is null.
 */
package e.a.a.a.c.franchisedetail

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog.NewDetailFranchiseOrderFragment
import id.tada.partner.R

@Suppress("ConvertLambdaToReference")
class CancelOrderObserver<T>(
  private val fragment: NewDetailFranchiseOrderFragment,
  orderId: String
) : Observer<T> {

  override fun onChanged(t: T) {
    // A null value passes this cast and fails every check below, so it only hides the loader.
    t as RemoteResult<*>?
    if (t is RemoteResult.Loading) {
      fragment.showLoader()
    } else {
      fragment.dismissLoader()
    }
    if (t is RemoteResult.Success<*>) {
      fragment.activity?.finish()
    }
    if (t is RemoteResult.Failure.ApiFailure) {
      fragment.showMessage(
        t.response.message ?: fragment.getString(R.string.message_error_cancel_order)
      )
    }
  }
}
