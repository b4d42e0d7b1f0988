/*
 * Hooks the redeem screen's scanner: an error-free scan, taken while no blur is showing, fills
 * either the card number or the egift code in the view model. A scanner error is logged with its
 * message and reported as a camera setup failure.
 */
package partner.ui.scan.redeem

import android.os.Bundle
import com.eldarel.partner.ui.scan.redeem.ScanRedeemActivity
import id.tada.partner.R
import app.shared.AnalyticManager

internal class ScanRedeemCameraStarter(
    private val activity: ScanRedeemActivity
) {
    internal fun start() {

        activity.scanner.scanListener callback@{ code, error ->
            if (error.isNullOrBlank()) {
                if (activity.blurVisible) return@callback false

                // A 16-character code is a card number, anything else a redeem code
                if (code.length == 16) {
                    AnalyticManager.getAnalytics().logEvent("redeem_by_scan")

                    activity.vm.cardNumber.value = code
                } else {
                    AnalyticManager.getAnalytics().logEvent("redeem_by_scan")

                    activity.vm.egiftCode.value = code
                }
                return@callback true
            } else {
                val params = Bundle()
                params.putString("error_message", error)
                AnalyticManager.getAnalytics().logEvent(
                    "redeem_by_scan_failed",
                    params
                )

                activity.showMessage(activity.getString(R.string.error_setup_camera))
            }

            return@callback false
        }
    }

}
