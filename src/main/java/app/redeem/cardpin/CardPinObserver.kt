/*
 * Handles the remote result of a top-up made from the card PIN screen, with the same steps as the
 * fallback variant. Loading shows the loader, other states hide it. A success clears the PIN
 * field, stores the response in topUpResult and opens the success screen. An API failure clears
 * and refocuses the PIN field and shows the server's message or a default redeem failure text.
 */
package app.redeem.cardpin

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import app.navigation.navigateTo
import app.res.ids.ViewIds
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.eldarel.partner.datasource.remote.response.TopUpBalanceResponse
import com.eldarel.partner.ui.redeem.cardpin.CardPinFragment
import id.tada.partner.R

class CardPinObserver<T>(private val fragment: CardPinFragment): Observer<T> {
    override fun onChanged(t: T) {
        val result = (t as RemoteResult<*>)

        if (result is RemoteResult.Loading) {
            fragment.showLoader()
        } else {
            fragment.dismissLoader()
        }
        
        when (result) {
            is RemoteResult.Success -> {
                // requireView throws IllegalStateException if the fragment's view is gone when the
                // result arrives.
                fragment.requireView().findViewById<PinEntryEditText>(ViewIds.pinView).setText("")
                fragment.viewModel.topUpResult.value = result.value as TopUpBalanceResponse?
                fragment.navigateTo(R.id.toRedeemSuccessFragment)
            }
            is RemoteResult.Failure.ApiFailure -> {
                fragment.requireView().findViewById<PinEntryEditText>(ViewIds.pinView).setText("")
                fragment.requireView().findViewById<PinEntryEditText>(ViewIds.pinView).requestFocus()
                val message = result.response.message ?: fragment.getString(R.string.message_redeem_failed)
                fragment.showMessage(message)
            }
            else -> {}
        }
    }
}
