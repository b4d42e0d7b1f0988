/*
 * Shows an order's fees as RecyclerView rows, each inflated from item_order_fee into an
 * OrderFeeViewHolder. Every row gets a localised fee name from feeNameLabel. It also gets the fee
 * value, formatted with the given separators and prefixed with currencyDisplay. The fees list is a
 * plain public property with no notify call, so assigning it does not refresh rows by itself.
 */
package app.order.list2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.models.OrderFee
import id.tada.partner.R
import app.res.ids.ViewIds
import order.labels.feeNameLabel
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.text.DecimalFormatSymbols

class OrderFeeAdapter(
  private val currencyDisplay: String,
  private val decimalFormatSymbols: DecimalFormatSymbols?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

  var fees: List<OrderFee> = listOf()
  private val application: TadaPartnerApp by inject()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
      RecyclerView.ViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_fee, parent, false)
    return OrderFeeViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val holder = (holder as OrderFeeViewHolder)
    val fee = fees[position]

    holder.apply {
      itemView.apply {
        findViewById<TextView>(ViewIds.textViewLabel).text =
            feeNameLabel(context, fee.name)
        findViewById<TextView>(ViewIds.textViewAmount).text =
            "$currencyDisplay ${fee.value.formatAmount(currencyDisplay == "Rp", decimalFormatSymbols = decimalFormatSymbols)}"
      }
    }
  }

  override fun getItemCount(): Int = fees.size
}
