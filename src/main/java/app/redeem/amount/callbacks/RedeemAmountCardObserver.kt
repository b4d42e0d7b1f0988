/*
 * Observes a card-detail request result, showing the fragment's loader while loading and storing
 * the CardDetailResponse in the fragment's view model on success; an API failure shows a failure
 * toast.
 */
package app.redeem.amount.callbacks

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.ui.redeem.redeemamount.RedeemAmountFragment
import id.tada.partner.R

class RedeemAmountCardObserver<T>(private val fragment: RedeemAmountFragment) : Observer<T> {
    override fun onChanged(it: T) {
        // Any state other than Loading, including failures that are not API failures, hides the
        // loader.
        when (it) {
            is RemoteResult.Loading -> fragment.showLoader()
            else -> fragment.dismissLoader()
        }
        when (it) {
            is RemoteResult.Success<*> -> {
                // The success value is cast without a check, so a value of another type throws
                // ClassCastException.
                val response: CardDetailResponse = it.value as CardDetailResponse
                fragment.viewModel.cardDetail.value = response
            }
        }

        when (it) {
            is RemoteResult.Failure.ApiFailure -> {
                fragment.dismissLoader()
                // activity is null once the fragment is detached, and then no toast is shown.
                fragment.activity?.apply {
                    CoroutineUtils.showToast(this, fragment.getString(R.string.message_failed))
                }
            }
        }
    }
}
