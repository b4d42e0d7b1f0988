/*
 * Click listener tied to one transaction, which it hands to the adapter's clickListener whichever
 * view was clicked.
 */
package app.settlement.summary.adapter

import android.view.View
import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.ui.settlement.summary.detail.SummaryDetailFragment

class TransactionClickListener(
    private val host: SummaryDetailFragment.TransactionAdapter,
    private val transaction: Transaction
) : View.OnClickListener {

    override fun onClick(view: View) {
        host.clickListener(transaction)
    }
}
