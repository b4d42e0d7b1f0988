/*
 * Registers a scan callback on the top-up screen's scanner. A clean scan outside phone mode logs a
 * view and stores the code as the card number; a scan error logs a failure event carrying the
 * error text and shows a camera setup message.
 */
package app.scan.topup

import android.os.Bundle
import com.eldarel.partner.ui.scan.topup.ScanTopUpActivity
import app.shared.AnalyticManager
import id.tada.partner.R

class StartCameraCoroutine(private val activity: ScanTopUpActivity) {

    fun run() {
        activity.scanner.scanListener { code, error ->

            // The listener reports whether the scanned code was handled
            if (error.isNullOrBlank()) {
                // In phone mode the scanned code is not used here, so the callback returns false.
                if (!activity.phoneMode) {
                    AnalyticManager.instance.logView(null, "top_up_by_scan")
                    activity.vm.cardNumber
                        .setValue(code)
                    true
                } else false
            } else {
                val params = Bundle()
                params.putString("error_message", error)

                AnalyticManager.instance
                    .logEvent("top_up_by_scan_failed", params)

                activity.showMessage(activity.getString(R.string.error_setup_camera))
                false
            }
        }
    }
}
