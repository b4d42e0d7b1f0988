/*
 * Handles the remote result of a balance redeem started once an OTP is accepted. Loading shows the
 * loader and anything else hides it. A success hands the top-up response, which may be null, to
 * navigateToSuccess. An API failure shows the server's message, or a default redeem failure text
 * when there is none.
 */
package app.redeem.otp

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.TopUpBalanceResponse
import com.eldarel.partner.ui.redeem.otp.OtpValidationFragment
import id.tada.partner.R

class OtpObserver<T>(private val fragment: OtpValidationFragment): Observer<T> {
    override fun onChanged(t: T) {
        val result = (t as RemoteResult<*>)

        if (result is RemoteResult.Loading) {
            fragment.showLoader()
        } else {
            fragment.dismissLoader()
        }
        
        when (result) {
            is RemoteResult.Success -> {
                fragment.navigateToSuccess(result.value as TopUpBalanceResponse?)
            }
            is RemoteResult.Failure.ApiFailure -> {
                val message = result.response.message ?: fragment.getString(R.string.message_redeem_failed)
                fragment.showMessage(message)
            }
            else -> {}
        }
    }
}
