/*
 * Reads the saved printer settings from the app's preferences, keyed by PreferenceKey names, and
 * derives the printer type from them.
 */
package app.printer.receipt

import app.preferences.PreferenceKey
import app.printer.PrinterViewModel
import com.eldarel.partner.TadaPartnerApp
import java.util.Locale

val TadaPartnerApp.printerType: PrinterViewModel.PrinterType
    get() = when {
        !printerAddress.isNullOrBlank() -> PrinterViewModel.PrinterType.PRINTER_BLUETOOTH
        !printerIp.isNullOrBlank() -> PrinterViewModel.PrinterType.PRINTER_WIFI
        else -> PrinterViewModel.PrinterType.DISABLED
    }

val TadaPartnerApp.printerIp: String?
    get() = preferences.getString(PreferenceKey.PRINTER_IP.name, null)

val TadaPartnerApp.printerAddress: String?
    get() = preferences.getString(PreferenceKey.PRINTER_ADDRESS.name, null)?.toUpperCase(Locale.getDefault())
