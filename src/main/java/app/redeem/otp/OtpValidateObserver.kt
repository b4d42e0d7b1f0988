/*
 * Processes the result of validating an OTP for one card and picks the next redeem step. Loading
 * shows the loader and every other state hides it. A valid response stores the card number and the
 * current time in app preferences and stops the countdown. It then opens the PIN screen when the
 * program enables a PIN, or else starts a balance or wallet redeem observed by OtpObserver or
 * OtpFallbackObserver. An invalid OTP or an API failure shows an error message.
 */
package app.redeem.otp

import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import app.navigation.navigateTo
import app.preferences.PreferenceKey
import app.res.ids.ViewIds
import app.shared.AnalyticManager
import app.util.CoroutineUtils
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import com.eldarel.partner.datasource.remote.response.OtpValidateResponse
import com.eldarel.partner.ui.redeem.otp.OtpValidationFragment
import id.tada.partner.R
import java.util.Date

class OtpValidateObserver<T>(private val fragment: OtpValidationFragment, private val cardNumber: String): Observer<T> {
    override fun onChanged(t: T) {
        val result = (t as RemoteResult<*>)

        if (result is RemoteResult.Loading) {
            fragment.showLoader()
        } else {
            fragment.dismissLoader()
        }

        when (result) {
            is RemoteResult.Success -> {
                fragment.requireView().findViewById<PinEntryEditText>(ViewIds.pinEntryEditText).setText("")
                // Non-null cast, so a null success value throws here instead of being treated as
                // an invalid OTP.
                val response = (result.value) as OtpValidateResponse
                // A valid flag of false or null both take the invalid branch.
                if (response.valid == true) {
                    val date = Date()
                    // Each edit block applies its change asynchronously, because edit's commit
                    // parameter defaults to false.
                    fragment.application.appPreferences.edit {
                        putString(PreferenceKey.LATEST_OTP_VALIDATION_CARD.name, cardNumber)
                    }

                    fragment.application.appPreferences.edit {
                        putLong(PreferenceKey.LATEST_OTP_VALIDATION_TIME.name, date.time)
                    }

                    fragment.countDownTimer?.cancel()

                    // A missing card detail, program or enablePin flag counts as no PIN and leads
                    // to the direct redeem.
                    if (fragment.viewModel.cardDetail.value?.program?.enablePin == true) {
                        fragment.navigateTo(R.id.action_otpValidationFragment_to_cardPinFragment)
                    } else {
                        val model = fragment.viewModel.selectedInstrument.value
                        // Any other instrument, including null, starts no redeem and leaves the
                        // user on this screen with the countdown already cancelled.
                        when (model) {
                            is Balance -> {
                                AnalyticManager.instance.logView(null, "redeem_balance")
                                // Observed with the view's lifecycle owner, so the observer is
                                // removed when the fragment's view is destroyed.
                                fragment.viewModel.redeemBalance(null).observe(
                                    fragment.viewLifecycleOwner,
                                    OtpObserver(fragment)
                                )
                            }
                            is Wallet -> {
                                AnalyticManager.instance.logView(null, "redeem_wallet")
                                fragment.viewModel.redeemWallet(null).observe(
                                    fragment.viewLifecycleOwner,
                                    OtpFallbackObserver(fragment)
                                )
                            }
                        }
                    }
                } else {
                    CoroutineUtils.showFragmentMessage(fragment, fragment.getString(R.string.message_error_invalid_otp))
                }
            }
            is RemoteResult.Failure.ApiFailure -> {
                fragment.requireView().findViewById<PinEntryEditText>(ViewIds.pinEntryEditText).setText("")
                CoroutineUtils.showFragmentMessage(fragment, result.response.message ?: fragment.getString(R.string.message_error_invalid_otp))
            }
            else -> {}
        }
    }
}
