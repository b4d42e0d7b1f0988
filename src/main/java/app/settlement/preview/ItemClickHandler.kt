/*
 * Forwards a clicked settlement summary to the adapter's onClick callback, so the adapter's
 * handler decides what happens.
 */
package app.settlement.preview

import app.settlement.summary.SettlementSummary2 as SettlementSummary

class ItemClickHandler(private val adapter:SettlementPreviewAdapter): (SettlementSummary) -> Unit  {
    override fun invoke(summarySettlements: SettlementSummary) {
        adapter.onClick(summarySettlements)
    }
}
