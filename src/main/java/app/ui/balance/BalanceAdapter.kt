/*
 * Renders balance entries, one row each, showing a formatted amount and an expiry date.
 * BalanceDialog supplies the entries, whether amounts are points, and the number symbols.
 * onBindViewHolder fills both texts and tints the expiry by comparing it with the moment the
 * adapter was created. A null list acts as an empty one.
 */
package app.ui.balance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.datasource.remote.models.walletbalance.DetailBalance
import app.util.formatCurrency
import extension.setTextColorRes
import id.tada.partner.R
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BalanceAdapter(
    private val items: List<DetailBalance>?,
    private val balanceVisible: Boolean,
    private val symbols: DecimalFormatSymbols?
) : RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder>() {

    /**
     * Captured once when the adapter is built, so an entry that expires while the list stays open
     * keeps its earlier colour until a new adapter is made.
     */
    val today = Date()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceViewHolder {
        return BalanceViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_balance_expired,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
        val balance = items?.get(position) ?: return

        holder.itemView.findViewById<TextView>(R.id.textViewBalance).text = balance.balance.formatCurrency(
            usingPoint = balanceVisible,
            unitPoint = balance.unitType,
            symbols = symbols
        )

        val tvExpired = holder.itemView.findViewById<TextView>(R.id.textViewExpired)
        tvExpired.text = balance.expiredAt?.let {
            SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it)
        } ?: ""
        balance.expiredAt?.apply {
            // Only dates strictly before the adapter's creation time get well_read; later dates
            // and the same instant get mine_shaft.
            tvExpired.setTextColorRes(if (before(today)) R.color.well_read else R.color.mine_shaft)
        }
    }

    override fun getItemCount() = items?.size ?: 0

    class BalanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
