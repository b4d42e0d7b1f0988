/*
 * Prints a franchise order receipt in the same sequence as the other print jobs. It emits loading,
 * resolves a Bluetooth or Wi-Fi output stream from preferences, reads the cached outlet settings,
 * prints through FranchiseOrderReceipt, then emits success or error.
 */
package app.printer

import androidx.lifecycle.LiveDataScope
import app.preferences.PreferenceKey
import app.printer.receipt.FranchiseOrderReceipt
import app.model.UiState
import com.eldarel.partner.models.FranchiseOrder
import java.util.Locale

internal class PrintFranchiseOrderJob(
    private val viewModel: PrinterViewModel,
    private val order: FranchiseOrder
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
            // Either missing piece ends the job with an error before any receipt object is built.
            // If an address is stored but no Bluetooth stream is returned, this path is taken
            // instead of trying Wi-Fi.
            if (outputStream == null || stateSettings == null) {
                UiState.ErrorState
            } else {
                val printer = FranchiseOrderReceipt(
                    viewModel.appContext, outputStream, stateSettings, order, viewModel.isConnected
                )
                try {
                    printer.printFranchiseOrder()
                } finally {
                    // Runs whether or not printFranchiseOrder returns normally.
                    printer.close()
                }
                // Reached only when printFranchiseOrder returns normally.
                UiState.SuccessState
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UiState.ErrorState
        }

        scope.emit(state)
    }
}
