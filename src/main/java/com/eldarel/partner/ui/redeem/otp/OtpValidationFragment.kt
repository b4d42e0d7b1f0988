/*
 * Runs the one-time-password step of a redeem flow inside a dialog fragment. When the view is
 * created, it requests a code for the phone and card number held in the activity-shared
 * RedeemViewModel and starts a 60-second countdown that hides the resend button until it finishes.
 * A completed PIN is sent with the card number for validation, and the result goes to an
 * OtpValidateObserver that is handed this fragment. navigateToSuccess stores the top-up response
 * in the shared view model before moving on.
 */
package com.eldarel.partner.ui.redeem.otp

import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import app.redeem.otp.OtpValidateObserver
import app.utils.hideKeyboard
import app.utils.showKeyboard
import app.utils.showMessage
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.remote.response.TopUpBalanceResponse
import com.eldarel.partner.ui.redeem.RedeemActivity
import app.redeem.RedeemViewModel
import id.tada.partner.R
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_otp_validation.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.core.KoinComponent
import org.koin.core.inject

class OtpValidationFragment : BaseDialogFragment(R.layout.fragment_otp_validation), KoinComponent {

    internal val application: TadaPartnerApp by inject()
    /**
     * activityViewModels shares one instance with RedeemActivity and its other fragments, so
     * phoneNumber, cardDetail and topUpResult carry values between screens.
     */
    internal val viewModel: RedeemViewModel by activityViewModels()
    /**
     * Each startResendCountdown call replaces this value. It is cancelled in both onDestroyView
     * and onDestroy so that ticks stop updating views after they are gone.
     */
    internal var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected is not called for the toolbar's home button.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The up indicator set in onViewCreated arrives as android.R.id.home and is treated as
            // a back press.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        GlobalScope.launch {
            // Short delay before bringing up the keyboard for the PIN field
            delay(100)
            showKeyboard(context, pinEntryEditText)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is an unchecked cast, so the fragment must be hosted by RedeemActivity.
        val activity = activity as RedeemActivity
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.title = ""
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The phone number is formatted into an HTML string resource and shown again whenever
        // phoneNumber changes.
        viewModel.phoneNumber.observe(viewLifecycleOwner) {
            textViewSubtitle.text = HtmlCompat.fromHtml(
                String.format(getString(R.string.subtitle_toolbar_otp_validation), it),
                HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        pinEntryEditText.setOnPinEnteredListener {
            verifyOtp(it.toString())
        }

        // Resending also restarts the countdown, which hides this button again.
        buttonKirimUlang.onClick {
            requestOtp()
            startResendCountdown()
        }

        // This runs on every view creation, so a recreated view requests a new code.
        requestOtp()
        startResendCountdown()
    }

    private fun verifyOtp(otp: String) {
        // A missing card detail becomes an empty card number, which is still sent.
        val cardNumber = viewModel.cardDetail.value?.card?.cardNumber ?: ""
        // Each call returns a new LiveData, observed with viewLifecycleOwner so the observation
        // ends with the view.
        viewModel.validateOtpLiveData(otp, cardNumber)
            .observe(viewLifecycleOwner, OtpValidateObserver(this, cardNumber))
    }

    fun navigateToSuccess(response: TopUpBalanceResponse?) {
        // Focus is cleared and the keyboard hidden before navigating, so the keyboard does not
        // stay open over the next screen.
        pinEntryEditText.clearFocus()
        activity.hideKeyboard()
        // The response is set before navigating so the success screen can read it from the shared
        // view model.
        viewModel.topUpResult.value = response
        navigateTo(R.id.action_otpValidationFragment_to_redeemSuccessFragment)
    }

    fun startResendCountdown() {
        textViewSendAgainIn.text = getString(R.string.label_send_again_in)
        textViewTimerCountDown.visibility = View.VISIBLE
        buttonKirimUlang.visibility = View.GONE

        // The countdown runs for 60,000 ms with one tick per 1,000 ms.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                textViewSendAgainIn.text = getString(R.string.no_otp_yet)
                textViewTimerCountDown.visibility = View.GONE
                buttonKirimUlang.visibility = View.VISIBLE
            }

            override fun onTick(millisUntilFinished: Long) {
                // Seconds are total seconds minus whole minutes. For example, 45,300 ms gives 0
                // minutes and 45 seconds, shown as 00:45.
                textViewTimerCountDown.text = String.format(
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
            }
        }.start()
    }

    private fun requestOtp() {
        val phoneNumber = viewModel.phoneNumber.value ?: ""
        val cardNumber = viewModel.cardDetail.value?.card?.cardNumber ?: ""
        viewModel.requestOtpLiveData(phoneNumber, cardNumber)
            .observe(viewLifecycleOwner) { result ->
                if (result is RemoteResult.Loading) {
                    showLoader()
                } else {
                    dismissLoader()
                }
                // Only Success and ApiFailure show a message; any other non-loading result just
                // dismisses the loader.
                if (result is RemoteResult.Success) {
                    showMessage(getString(R.string.message_request_otp_success))
                } else if (result is RemoteResult.Failure.ApiFailure) {
                    showMessage(getString(R.string.message_request_otp_failed))
                }
            }
    }

    companion object
}
