/*
 * Click listener for a preview card's detail button that passes the summary captured at bind time
 * to the given callback on each click.
 */
package app.settlement.preview

import android.view.View

import app.settlement.summary.SettlementSummary2 as SettlementSummary

import java.text.DecimalFormatSymbols

class PreviewItemClickListener(
    holder: SettlementViewHolder,
    private val callback: (SettlementSummary) -> Unit,
    private val item: SettlementSummary,
    currency: String,
    symbols: DecimalFormatSymbols?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        callback(item)
    }
}
