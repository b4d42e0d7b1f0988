/*
 * Prints a settlement audit report built from a settlement history response plus a list of summary
 * rows. It emits loading, opens the preferred printer stream, and, if cached outlet settings
 * exist, passes everything to SettlementPrinter before emitting success. A missing stream, missing
 * settings or a thrown exception yields an error state instead.
 */
package app.printer

import androidx.lifecycle.LiveDataScope
import app.preferences.PreferenceKey
import app.printer.receipt.SettlementPrinter
import app.model.UiState
import app.settlement.summary.SettlementSummary2
import com.eldarel.partner.datasource.remote.response.SettlementHistoryResponse
import java.util.Locale

internal class PrintSettlementSummaryJob(
    private val viewModel: PrinterViewModel,
    private val response: SettlementHistoryResponse,
    private val items: List<SettlementSummary2>
) {
    suspend fun run(scope: LiveDataScope<UiState>) {
        scope.emit(UiState.LoadingState)
        val state = try {
            // Read once per job, but null is only checked after the stream is obtained, so a
            // stream may be opened even when settings are missing.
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
            if (outputStream == null || stateSettings == null) {
                UiState.ErrorState
            } else {
                // The currency label is fixed when the printer is built, while the full settings
                // object goes to printAuditReport, so both come from the same read above.
                val printer = SettlementPrinter(
                    viewModel.appContext,
                    outputStream,
                    stateSettings.currencyLabel,
                    viewModel.isConnected
                )
                try {
                    printer.printAuditReport(response, items, stateSettings)
                } finally {
                    // Runs even if printAuditReport throws.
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
