/*
 * Reacts to a redeem result: a success stores its value in the fragment's card detail LiveData and
 * opens the card detail screen, an API failure returns to the card list, and other results are
 * ignored.
 */
package app.redeem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.redeem.RedeemFragment
import id.tada.partner.R

class RedeemStateObserver(private val fragment: RedeemFragment) : Observer<RemoteResult<*>> {
    override fun onChanged(it: RemoteResult<*>) {
        if (it is RemoteResult.Success) {
            (fragment.viewModel.cardDetail as MutableLiveData<Any?>).value = it.value
            fragment.navigateTo(R.id.toRedeemCardDetailFragment, fragment.arguments)
        }
        if (it is RemoteResult.Failure.ApiFailure)
            fragment.navigateTo(R.id.toRedeemCardListFragment, fragment.arguments)
    }

}
