/*
 * Turns remote results into navigation for the top-up fragment: a Success becomes the view model's
 * card detail and opens the card detail screen, an ApiFailure opens the card list, and other
 * values are ignored.
 */
package app.topup.viewmodel

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.topup.NewTopUpFragment
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import id.tada.partner.R

class TopUpNavigationObserver<T>(private val fragment: NewTopUpFragment) :
    Observer<T> {

    override fun onChanged(it: T?) {
        it?.let {
            (it as? RemoteResult<*>)?.apply {
                (it as? RemoteResult.Success<*>)
                    ?.apply {
                        // Set first, so the detail is already in place when navigation starts.
                        fragment.viewModel.cardDetail.value = value as CardDetailResponse?
                        fragment.navigateTo(R.id.toCardDetailFragment, fragment.arguments)
                    }
                (it as? RemoteResult.Failure.ApiFailure)?.apply {
                    fragment.navigateTo(R.id.toCardListFragment, fragment.arguments)
                }
            }
        }
    }
}
