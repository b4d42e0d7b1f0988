/*
 * Reacts to each remote result of a card detail request. Loading shows the fragment's loader and
 * any other state hides it. A success posts the response into the view model's cardDetail, and an
 * API failure shows a generic failure message through the activity. Other result kinds only hide
 * the loader.
 */
package app.redeem.carddetail

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.ui.redeem.carddetail.RedeemCardDetailFragment
import id.tada.partner.R

class CardDetailObserver<T>(private val fragment: RedeemCardDetailFragment): Observer<T> {
    override fun onChanged(t: T) {
        val result = (t as RemoteResult<*>)

        if (result is RemoteResult.Loading) {
            fragment.showLoader()
        } else {
            fragment.dismissLoader()
        }

        when (result) {
            is RemoteResult.Success -> {
                // A null success value casts to null and is posted as null, while a value of
                // another type throws ClassCastException.
                val response = (result.value) as CardDetailResponse?
                fragment.viewModel.cardDetail.postValue(response)
            }
            is RemoteResult.Failure.ApiFailure -> {
                fragment.dismissLoader()
                // Shows no message when the fragment is no longer attached to an activity.
                fragment.activity?.let {
                    CoroutineUtils.showContextMessage(
                        it,
                        fragment.getString(R.string.message_failed)
                    )
                }
            }
            else -> {}
        }
    }
}
