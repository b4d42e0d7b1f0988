/*
 * Binds paged transactions to history rows, using a single view type. Each bind passes the
 * currency and decimal symbols to the holder and installs a click listener that reports the bound
 * transaction through onItemClick.
 */
package app.history.transaction

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.history.transaction2.TransactionHistoryViewHolder
import com.eldarel.partner.datasource.remote.models.Transaction
import java.text.DecimalFormatSymbols

class TransactionHistoryAdapter(
    private val currency: String,
    private val decimalSymbols: DecimalFormatSymbols?,
    val onItemClick: (Transaction) -> Unit
) : PagedListAdapter<Transaction, TransactionHistoryViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows match by id, and contents compare the whole transaction, so a transaction whose
         * status or amount changed is rebound.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Transaction>() {
            override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Always 0, because every row uses the same holder layout.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionHistoryViewHolder {
        return TransactionHistoryViewHolder(parent)
    }

    override fun onBindViewHolder(holder: TransactionHistoryViewHolder, position: Int) {
        // getItem returns null for a placeholder position. Such a row is left as it was, keeping
        // any earlier content and click listener.
        getItem(position)?.let {
            holder.bind(it, currency, decimalSymbols)
            // A fresh listener is set on every bind, so a recycled row never reports the
            // transaction it showed before.
            holder.itemView.setOnClickListener(
                TransactionClickListener(
                    adapter = this,
                    holder = holder,
                    transaction = it
                )
            )
        }
    }
}
