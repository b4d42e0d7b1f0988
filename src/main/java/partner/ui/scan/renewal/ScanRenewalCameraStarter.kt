/*
 * Hooks the renewal screen's scanner so that an error-free scan, taken while phone mode is off,
 * sets the card number input to the whole code. Scan errors are logged with their message and
 * shown as a camera setup error.
 */
package partner.ui.scan.renewal

import android.os.Bundle
import com.eldarel.partner.ui.scan.renewal.ScanRenewalActivity
import id.tada.partner.R
import app.shared.AnalyticManager

internal class ScanRenewalCameraStarter(
    private val activity: ScanRenewalActivity
) {
    internal fun start() {

        activity.scanner.scanListener { code, error ->
            if (error.isNullOrBlank()) {
                // No length check is made here: any code is forwarded and true is returned, while
                // phone mode refuses the scan with false.
                return@scanListener if (activity.phoneModeActive) false else run {
                    AnalyticManager.getAnalytics().logEvent("renewal_by_scan")

                    activity.vm.cardNumberInput.value = code
                    return@run true
                }
            } else {
                val params = Bundle()
                params.putString("error_message", error)
                AnalyticManager.getAnalytics().logEvent(
                    "renewal_by_scan_failed",
                    params
                )

                activity.showMessage(activity.getString(R.string.error_setup_camera))
            }

            return@scanListener false
        }
    }
}
