/*
 * Reacts to a card-detail lookup result by showing the fragment's loader while loading and hiding
 * it otherwise. On success, it stores the CardDetailResponse in the fragment's arguments and
 * navigates to the card-detail screen with them.
 */
package app.renewal

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.ui.renewal.RenewalFragment
import id.tada.partner.R

class RenewalFragmentObserver(
    private val fragment: RenewalFragment
) : Observer<Any>
    {
    override fun onChanged(it: Any) {
        (it as RemoteResult<*>)

        if (it is RemoteResult.Loading) {
            fragment.showLoader()
        } else {
            fragment.dismissLoader()
        }

        if (it is RemoteResult.Success<*>) {
            (it.value as CardDetailResponse).also {
                // If the fragment has no arguments bundle, the response is not stored and
                // navigateTo receives null.
                fragment.arguments?.putParcelable("EXTRA_CARD_DETAIL", it)
            }
            fragment.navigateTo(R.id.toRenewalCardDetailFragment, fragment.arguments)
        }
    }
}
