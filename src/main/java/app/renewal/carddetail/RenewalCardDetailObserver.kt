/*
 * Observes the card-detail lookup result and shows the loader while loading, hiding it otherwise.
 * A success is written into the view model's cardDetail, which feeds its cardInfo. An API failure
 * also shows a failure toast, and any other result only hides the loader.
 */
package app.renewal.carddetail

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import app.util.showToast
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.ui.renewal.carddetail.RenewalCardDetailFragment
import id.tada.partner.R

class RenewalCardDetailObserver(
    private val fragment: RenewalCardDetailFragment
) : Observer<Any>
{
    override fun onChanged(it: Any?) {
        // A null value, or one that is not a RemoteResult, makes this cast throw.
        it as RemoteResult<*>
        if (it is RemoteResult.Loading) {
            fragment.showLoader()
        } else {
            fragment.dismissLoader()
        }

        if (it is RemoteResult.Success<*>) {
            val cardDetail = it.value as CardDetailResponse

            fragment.viewModel.cardDetail.apply {
                value = cardDetail
            }
        } else if (it is RemoteResult.Failure.ApiFailure) {
            fragment.dismissLoader()

            fragment.activity?.showToast(fragment.getString(R.string.message_failed))
        }
    }
}
