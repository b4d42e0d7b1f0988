/*
 * Saves a Wi-Fi printer IP address and checks it by printing a test page, reporting progress as
 * PrinterResponse values. A loading response comes first, and success follows a printed test page.
 * A null stream or an exception clears the printer settings and emits an error carrying a message.
 */
package app.printer

import androidx.core.content.edit
import androidx.lifecycle.LiveDataScope
import app.preferences.PreferenceKey
import app.printer.receipt.PrinterResponse
import app.printer.receipt.PrinterTestReceipt
import app.model.UiState
import id.tada.partner.R

internal class SetupWifiPrinterJob(
    private val viewModel: PrinterViewModel,
    private val ipAddress: String
) {
    suspend fun run(scope: LiveDataScope<PrinterResponse>) {
        scope.emit(PrinterResponse(UiState.LoadingState))
        // Stored before the stream is opened, and undone through clearPrinterSettings on either
        // failure path.
        viewModel.app.preferences.edit { putString(PreferenceKey.PRINTER_IP.name, ipAddress) }
        try {
            val receipt = viewModel.openWifiStream()
            if (receipt != null) {
                val printer = PrinterTestReceipt(receipt, viewModel.appContext, viewModel.isConnected)
                printer.printTestPage()
                scope.emit(PrinterResponse(UiState.SuccessState))
            } else {
                viewModel.clearPrinterSettings()
                scope.emit(
                    PrinterResponse(
                        UiState.ErrorState,
                        viewModel.appContext.getString(R.string.message_error_printer_connect_failed)
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.clearPrinterSettings()
            // The message comes from the exception itself and may be null.
            scope.emit(PrinterResponse(UiState.ErrorState, e.message))
        }
    }
}
