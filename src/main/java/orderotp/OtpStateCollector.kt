package orderotp

import android.app.Activity
import android.widget.TextView
import app.util.handleFailure
import id.tada.partner.R
import kotlinx.coroutines.flow.FlowCollector
import orderotp.OrderOtpViewModel.OtpState

/**
 * Shows the verification code state on the OTP screen: the generate button waits while a request
 * runs, a loaded code is shown in large digits, and a failure in a dialog.
 */
class OtpStateCollector(private val activity: Activity) : FlowCollector<OtpState> {
    override suspend fun emit(value: OtpState) {
        activity.findViewById<android.view.View>(R.id.buttonGenerateCode).isEnabled = value !is OtpState.Loading
        when (value) {
            is OtpState.Loaded -> activity.findViewById<TextView>(R.id.textViewOtpCode).text = value.code?.otp.orEmpty()
            is OtpState.Failed -> handleFailure(activity, value.failure, null, null)
            else -> Unit
        }
    }
}
