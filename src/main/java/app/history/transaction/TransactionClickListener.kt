/*
 * Forwards a tap on a history row to the adapter's onItemClick, with the transaction captured when
 * the row was bound.
 */
package app.history.transaction

import android.view.View
import app.history.transaction2.TransactionHistoryViewHolder
import com.eldarel.partner.datasource.remote.models.Transaction

class TransactionClickListener(
    private val adapter: TransactionHistoryAdapter,
    holder: TransactionHistoryViewHolder,
    private val transaction: Transaction
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.onItemClick.invoke(transaction)
    }

}
