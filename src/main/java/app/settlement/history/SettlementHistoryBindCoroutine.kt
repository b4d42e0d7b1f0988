/*
 * Forwards the bound settlement history response to the click handler of the holder's adapter each
 * time run is called, and does nothing else.
 */
package app.settlement.history

import com.eldarel.partner.datasource.remote.response.SettlementHistoryResponse
import com.eldarel.partner.ui.settlement.history.SettlementHistoryFragment

class SettlementHistoryBindCoroutine(
    private val holder: SettlementHistoryFragment.SettlementAdapter.SettlementItemViewHolder,
    private val data: SettlementHistoryResponse
) {
    fun run() {
        holder.adapter.onClick(data)
    }
}
