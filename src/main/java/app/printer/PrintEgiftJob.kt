/*
 * Prints an e-gift voucher from a store-generated response, emitting a loading state first and one
 * success or error state last. The printer is chosen from stored preferences, and
 * EgiftVoucherPrinter receives the stream, the response and the outlet settings before it is
 * closed after printing.
 */
package app.printer

import androidx.lifecycle.LiveDataScope
import app.preferences.PreferenceKey
import app.receipt.transaction.EgiftVoucherPrinter
import app.model.UiState
import com.eldarel.partner.datasource.remote.response.EgiftGenerateAsStoreResponse
import java.util.Locale

internal class PrintEgiftJob(
    private val viewModel: PrinterViewModel,
    private val response: EgiftGenerateAsStoreResponse
) {
    suspend fun run(scope: LiveDataScope<UiState>) {
        scope.emit(UiState.LoadingState)
        val state = try {
            val stateSettings = viewModel.stateHolder.current()
            // A Bluetooth printer takes precedence over a Wi-Fi printer
            val outputStream = when {
                !viewModel.app.preferences.getString(PreferenceKey.PRINTER_ADDRESS.name, null)
                    ?.uppercase(Locale.getDefault())
                    .isNullOrBlank() -> viewModel.openBluetoothStream()
                !viewModel.app.preferences.getString(PreferenceKey.PRINTER_IP.name, null)
                    .isNullOrBlank() -> viewModel.openWifiStream()
                else -> null
            }
            // A null stream means no printer address or IP is stored; null settings means
            // the outlet has no cached row.
            if (outputStream == null || stateSettings == null) {
                UiState.ErrorState
            } else {
                val printer = EgiftVoucherPrinter(outputStream, response, stateSettings, viewModel.isConnected)
                try {
                    printer.printVoucher()
                } finally {
                    // Runs even when printVoucher throws.
                    printer.close()
                }
                UiState.SuccessState
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UiState.ErrorState
        }

        // Kept outside the try so that the success path and the caught-error path both end with
        // this same single emission.
        scope.emit(state)
    }
}
