/*
 * Prints one delivery order's detail receipt and reports progress through a LiveData scope. It
 * emits a loading state, picks an output stream from the stored printer preferences, and passes
 * the stream, the cached outlet settings and the order to OrderDetailReceipt. It then emits
 * success or error, and any exception along the way becomes an error state.
 */
package app.printer

import androidx.lifecycle.LiveDataScope
import app.preferences.PreferenceKey
import app.printer.receipt.OrderDetailReceipt
import app.model.UiState
import com.eldarel.partner.datasource.remote.response.OrderDetailResponse
import java.util.Locale

internal class PrintDeliveryOrderJob(
    private val viewModel: PrinterViewModel,
    private val order: OrderDetailResponse
) {
    suspend fun run(scope: LiveDataScope<UiState>) {
        scope.emit(UiState.LoadingState)
        val state = try {
            val stateSettings = viewModel.stateHolder.current()
            // A Bluetooth printer takes precedence over a Wi-Fi printer
            val outputStream = when {
                // Uppercasing does not change whether the value is blank, so a null or blank
                // stored address falls through to the IP check. A non-blank address commits to
                // Bluetooth even if that stream comes back null.
                !viewModel.app.preferences.getString(PreferenceKey.PRINTER_ADDRESS.name, null)
                    ?.uppercase(Locale.getDefault())
                    .isNullOrBlank() -> viewModel.openBluetoothStream()
                !viewModel.app.preferences.getString(PreferenceKey.PRINTER_IP.name, null)
                    .isNullOrBlank() -> viewModel.openWifiStream()
                else -> null
            }
            if (outputStream == null || stateSettings == null) {
                UiState.ErrorState
            } else {
                val printer = OrderDetailReceipt(
                    viewModel.appContext, outputStream, stateSettings, order, viewModel.isConnected
                )
                try {
                    printer.printOrderDetail()
                } finally {
                    // Runs whether or not printing threw.
                    printer.close()
                }
                UiState.SuccessState
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UiState.ErrorState
        }

        scope.emit(state)
    }
}
