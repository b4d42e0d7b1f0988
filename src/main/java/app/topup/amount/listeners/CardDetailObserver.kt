/*
 * Drives the top-up amount screen from the states of a card-detail request. The loader is shown
 * for Loading and hidden for every other state. A successful CardDetailResponse is stored in the
 * fragment's view model. An API failure shows a failure toast, but only while the fragment is
 * attached to an activity.
 */
package app.topup.amount.listeners

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.ui.topup.topupamount.TopUpAmountFragment
import com.eldarel.partner.utils.showToast
import id.tada.partner.R

class CardDetailObserver<T>(private val amountFragment: TopUpAmountFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // The unchecked cast throws ClassCastException if the observed value is not a
        // RemoteResult.
        val state = t as RemoteResult<*>

        when (state) {
            is RemoteResult.Loading -> amountFragment.showLoader()
            else -> amountFragment.dismissLoader()
        }

        if (state is RemoteResult.Success) {
            val cardDetail = state.value as CardDetailResponse
            amountFragment.vm.cardDetail.value = cardDetail
        }

        if (state is RemoteResult.Failure.ApiFailure) {
            amountFragment.dismissLoader()
            amountFragment.activity?.let {
                val failureMessage = amountFragment.getString(R.string.message_failed)
                it.showToast(failureMessage)
            }
        }
    }
}
