/*
 * Reacts to each result of a complete-order call in the same way as the other action observers. It
 * shows the loader only for Loading and finishes the activity on success. On an API failure it
 * shows the server message, or the complete-order error string.
 */
package e.a.a.a.c.franchisedetail

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog.NewDetailFranchiseOrderFragment
import id.tada.partner.R

@Suppress("ConvertLambdaToReference")
class CompleteOrderObserver<T>(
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
    // Failures that are not ApiFailure get no message here; they only hide the loader.
    if (t is RemoteResult.Failure.ApiFailure) {
      fragment.showMessage(
        t.response.message ?: fragment.getString(
          R.string.message_error_complete_order
        )
      )
    }
  }
}
