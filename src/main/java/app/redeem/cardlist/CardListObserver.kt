/*
 * Handles each remote result of a card detail fetch started from the card list. Loading shows the
 * loader and every other state hides it. On success it logs a view_redeem_otp analytics event and
 * stores the response in the shared view model's cardDetail. It then navigates to the card detail
 * screen with the list fragment's own arguments. An API failure shows a generic failure message.
 */
package app.redeem.cardlist

import android.os.Bundle
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import app.shared.AnalyticManager
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.ui.redeem.cardlist.RedeemCardListFragment
import id.tada.partner.R

class CardListObserver<T>(private val fragment: RedeemCardListFragment): Observer<T> {
    override fun onChanged(t: T) {
        val result = (t as RemoteResult<*>)

        if (result is RemoteResult.Loading) {
            fragment.showLoader()
        } else {
            fragment.dismissLoader()
        }
        when (result) {
            is RemoteResult.Success -> {
                val analytics = AnalyticManager.instance
                val response = result.value as CardDetailResponse?
                val bundle = Bundle()
                // A null response still logs the event, with an empty bundle, and is stored as
                // null; blank card numbers or program names are left out of the bundle.
                if (response != null) {
                    val cardNumber = response.card?.cardNumber
                    if (!cardNumber.isNullOrBlank()) {
                        bundle.putString("card_number", cardNumber)
                    }
                    val programName = response.program?.programName
                    if (!programName.isNullOrBlank()) {
                        bundle.putString("program_name", programName)
                    }
                }
                analytics.logEvent("view_redeem_otp", bundle)
                // Set synchronously with value rather than postValue, so cardDetail already holds
                // the response when navigation starts.
                fragment.viewModel.cardDetail.value = response
                fragment.navigateTo(R.id.action_redeemCardListFragment_to_redeemCardDetailFragment, fragment.arguments)
            }
            is RemoteResult.Failure.ApiFailure -> {
                CoroutineUtils.showFragmentMessage(fragment, fragment.getString(R.string.message_failed))
            }
            else -> {}
        }
    }
}
