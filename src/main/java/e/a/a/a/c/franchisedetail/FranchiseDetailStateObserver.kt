/*
 * Applies the results of a detail fetch to the fragment. The pull-to-refresh spinner tracks the
 * loading state, and a success stores the fetched value as the current order. An API failure shows
 * the server's message, or a generic error string.
 */
package e.a.a.a.c.franchisedetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ids.ViewIds
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog.NewDetailFranchiseOrderFragment
import id.tada.partner.R

@Suppress("ConvertLambdaToReference")
class FranchiseDetailStateObserver<T>(private val fragment: NewDetailFranchiseOrderFragment) : Observer<T> {
  override fun onChanged(t: T) {
    t as RemoteResult<*>?
    val swipeLayout = fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
    // The spinner is on only for Loading; any other value, including null, turns it off.
    swipeLayout.isRefreshing = t is RemoteResult.Loading
    if (t is RemoteResult.Success<*>) {
      // The result value is untyped here, so the order live data is written without a type check.
      @Suppress("UNCHECKED_CAST")
      (fragment.viewModel.orderData as MutableLiveData<Any?>).value = t.value
    }
    if (t is RemoteResult.Failure.ApiFailure) {
      fragment.showMessage(
        t.response.message ?: fragment.getString(R.string.message_something_went_wrong)
      )
    }
  }
}
