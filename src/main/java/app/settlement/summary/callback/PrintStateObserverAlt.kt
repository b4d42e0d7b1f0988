/*
 * Maps printer states to the same three toasts as PrintStateObserver: connecting, connection
 * failure and receipt completed. Any other value shows nothing.
 */
package app.settlement.summary.callback

import androidx.lifecycle.Observer
import app.model.UiState
import app.shared.view.common.ext.showToast
import com.eldarel.partner.ui.settlement.summary.SettlementSummaryFragment as SummaryHost
import id.tada.partner.R

class PrintStateObserverAlt<T>(
    private val host: SummaryHost,
    nodes: List<T>
) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        // getString goes through the host's fragment, so a state arriving after it detaches would
        // throw.
        when (state) {
            is UiState.LoadingState ->
                host.fragment.showToast(
                    host.fragment.getString(R.string.message_printer_connecting)
                )

            is UiState.ErrorState ->
                host.fragment.showToast(
                    host.fragment.getString(R.string.message_error_printer_connect_failed)
                )

            is UiState.SuccessState ->
                host.fragment.showToast(
                    host.fragment.getString(R.string.message_print_receipt_completed)
                )
        }
    }
}
