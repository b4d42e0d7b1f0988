/*
 * Reacts to each card-detail request result for the top-up fragment: the loader shows only while
 * loading, a success stores the response in the fragment's view model, and an API failure shows a
 * failure toast.
 */
package app.topup.carddetail

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.ui.topup.carddetail.TopUpCardDetailFragment
import id.tada.partner.R

class CardDetailObserver(
  private val f: TopUpCardDetailFragment
) : Observer<RemoteResult<CardDetailResponse>> {

  override fun onChanged(it: RemoteResult<CardDetailResponse>) {
    when (it) {
      is RemoteResult.Loading -> f.showLoader()
      else -> f.dismissLoader()
    }

    when (it) {
      is RemoteResult.Success -> {
        f.viewModel.cardDetail.value = it.value
      }
      is RemoteResult.Failure.ApiFailure -> {
        f.dismissLoader()
        // The toast is skipped when the fragment has no attached activity.
        f.activity?.let { a ->
          CoroutineUtils.showToast(
            a, f.getString(
              R.string.message_failed
            )
          )
        }
      }
      else -> {}
    }
  }
}
