/*
 * Shows each shipping company's name as a row inflated from item_shipping_method and reports row
 * taps to the constructor callback. The caller replaces shippingMethods wholesale and must call
 * notifyDataSetChanged, since the item count and bound rows come straight from that list.
 */
package app.franchise.courier

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.models.ShippingCompany
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick

internal class ShippingMethodRecyclerAdapter(private val onCourierClick: (ShippingCompany) -> Unit) :
    RecyclerView.Adapter<ShippingMethodViewHolder>() {

    var shippingMethods: List<ShippingCompany> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingMethodViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_shipping_method, parent, false)
        return ShippingMethodViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShippingMethodViewHolder, position: Int) {
        // The label is looked up on every bind because the holder caches no child views.
        holder.itemView.findViewById<TextView>(R.id.textViewShippingName).setText(shippingMethods[position].companyName)
        // The tap reads shippingMethods at the position bound here, so the list must not change
        // without a notify.
        holder.itemView.onClick {
            onCourierClick(shippingMethods[position])
        }
    }

    override fun getItemCount(): Int {
        return shippingMethods.size
    }

}
