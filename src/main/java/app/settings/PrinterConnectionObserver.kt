/*
 * Watches printer connection results for the Wi-Fi printer settings screen. A success closes the
 * screen, an error shows a toast, and any other state changes nothing.
 */
package app.settings

import androidx.lifecycle.Observer
import com.eldarel.partner.ui.settings.WifiPrinterSettingsActivity
import app.model.UiState
import app.util.showToast
import app.printer.receipt.PrinterResponse
import id.tada.partner.R

class PrinterConnectionObserver<T>(val activity: WifiPrinterSettingsActivity) :
    Observer<T> {
    override fun onChanged(t: T) {
        // Each value is cast to PrinterResponse, so observing data of any other type throws a
        // ClassCastException here.
        val printerResponse = t as PrinterResponse

        // A success state closes the screen; an error state only shows the connect-failed message.
        if (printerResponse.printerState == UiState.SuccessState) {
            activity.finish()
        }

        if (printerResponse.printerState == UiState.ErrorState) {
            activity.showToast(activity.getString(R.string.message_error_printer_connect_failed))
        }
    }
}
