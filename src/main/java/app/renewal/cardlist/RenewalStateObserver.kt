/*
 * Reacts to each remote result of a card detail request. It first toggles the fragment's loader.
 * On success it stores the detail in the fragment arguments and navigates to the detail screen,
 * and on an API failure it shows the server message.
 */
package app.renewal.cardlist

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.ui.renewal.cardlist.RenewalCardListFragment
import com.eldarel.partner.utils.showMessage
import id.tada.partner.R

class RenewalStateObserver<T>(private val fragment: RenewalCardListFragment) : Observer<T> {

    override fun onChanged(result: T) {
        // Any state other than Loading, including success and failure, dismisses the loader before
        // the result is acted on.
        when (result as RemoteResult<CardDetailResponse>) {
            is RemoteResult.Loading -> {
                fragment.showLoader()
            }

            else -> {
                fragment.dismissLoader()
            }
        }


        when (result) {
            is RemoteResult.Success<*> -> {
                // Without an arguments bundle the detail is not stored, yet navigation still runs
                // with null arguments.
                fragment.arguments?.putParcelable(
                    "EXTRA_CARD_DETAIL",
                    result.value as CardDetailResponse
                )
                fragment.navigateTo(
                    R.id.toRenewalCardDetailFragment,
                    fragment.arguments
                )
            }

            is RemoteResult.Failure.ApiFailure -> {
                val message =  result.response.message ?: fragment.getString(R.string.message_failed)
                fragment.showMessage(message)
            }

            else -> {
                // Other results need no handling
            }
        }
    }
}
