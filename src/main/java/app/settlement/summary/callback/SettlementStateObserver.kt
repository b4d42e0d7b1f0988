/*
 * Reacts to the result of a settlement request. On success it stores the returned history,
 * publishes its count, empties the order list and shows the empty-state layout with the process
 * button disabled. On API failure it shows a failure message.
 */
package app.settlement.summary.callback

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.datasource.remote.RemoteResult
import app.shared.view.common.ext.showMessage
import com.eldarel.partner.datasource.remote.response.SettlementHistoryResponse
import com.eldarel.partner.ui.settlement.summary.SettlementSummaryFragment
import id.tada.partner.R

class SettlementStateObserver(
    private val fragment: SettlementSummaryFragment
) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        // Every emission other than Loading, null included, dismisses the loader.
        if (result is RemoteResult.Loading) {
            fragment.showLoader()
        } else {
            fragment.dismissLoader()
        }

        // Results that are neither Success nor ApiFailure only change the loader.
        when (result) {
            is RemoteResult.Success<*> -> {
                // The cast throws if the value is another type, and the response must be stored
                // before its count is read below.
                fragment.historyResponse =
                    result.value as SettlementHistoryResponse

                fragment.vm.historyCount.setValue(
                    fragment.historyResponse?.count
                )

                // Clearing and then notifying redraws the list with no rows.
                fragment.adapter?.setItems(emptyList())
                fragment.adapter?.notifyDataSetChanged()

                val noContent =
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(ViewIds.layoutNoContent)

                noContent.visibility = View.VISIBLE

                val rvSettlement =
                    fragment.requireView()
                        .findViewById<RecyclerView>(ViewIds.rvSettlement)

                rvSettlement.visibility = View.GONE

                val btnProcess =
                    fragment.requireView()
                        .findViewById<AppCompatButton>(ViewIds.bProcess)

                // Nothing in this observer enables the button again.
                btnProcess.isEnabled = false

                fragment.showMessage(
                    fragment.getString(R.string.message_settlement_success)
                )
            }

            is RemoteResult.Failure.ApiFailure -> {
                fragment.showMessage(
                    fragment.getString(R.string.message_settlement_failed)
                )
            }
        }
    }
}
