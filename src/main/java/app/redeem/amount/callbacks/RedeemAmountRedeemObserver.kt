/*
 * Observes the redeem request result: Loading shows the fragment's loader and any other state
 * hides it, a success passes the TopUpBalanceResponse to onTopUpSuccess, and an API failure shows
 * the server's message.
 */
package app.redeem.amount.callbacks

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.TopUpBalanceResponse
import com.eldarel.partner.ui.redeem.redeemamount.RedeemAmountFragment
import id.tada.partner.R

class RedeemAmountRedeemObserver<T>(private val fragment: RedeemAmountFragment) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is RemoteResult.Loading -> fragment.showLoader()
            else -> fragment.dismissLoader()
        }
        when (it) {
            is RemoteResult.Success<*> -> {
                val response = it.value as TopUpBalanceResponse
                fragment.onTopUpSuccess(response)
            }
        }

        when (it) {
            is RemoteResult.Failure.ApiFailure -> {
                // Falls back to the localized redeem-failed text when the server response carries
                // no message.
                val errorMessage = it.response.message ?: fragment.getString(R.string.message_redeem_failed)
                fragment.showMessage(errorMessage)
            }
        }
    }
}
