/*
 * Hooks the activation screen's scanner so that an error-free scan, taken while the blur is
 * hidden, puts a 16-character code into the view model's card number input, which starts the card
 * lookup. Scanner errors are logged to analytics with their message and shown as a camera setup
 * error.
 */
package partner.ui.scan.activation

import android.os.Bundle
import com.eldarel.partner.ui.scan.activation.ScanActivationActivity
import id.tada.partner.R
import app.shared.AnalyticManager

internal class ActivationCameraStarter(
    private val activity: ScanActivationActivity
) {
    internal fun start() {

        activity.scanner.scanListener { code, error ->

            when {
                error.isNullOrBlank() -> {
                    // While the blur is visible the scan is refused with false; otherwise true is
                    // returned, even when the code is not 16 characters long and nothing is
                    // forwarded.
                    return@scanListener if (activity.blurVisible) false else run {
                        // Only complete 16-character card numbers are forwarded
                        if (code.length == 16) {
                            AnalyticManager.getAnalytics().logEvent("activation_by_scan")

                            activity.vm.cardNumberInput.value = code
                        }
                        return@run true
                    }
                }
                else -> {
                    val params = Bundle()
                    params.putString("error_message", error)
                    AnalyticManager.getAnalytics().logEvent(
                        "activation_by_scan_failed",
                        params
                    )

                    activity.showMessage(activity.getString(R.string.error_setup_camera))
                }
            }

            return@scanListener false
        }
    }
}
