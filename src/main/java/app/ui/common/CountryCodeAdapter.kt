/*
 * Shows each CountryCode as a row with its name and "+code". A tapped entry reaches itemClick
 * through a CountryCodeClickListener, which finds the adapter through the holder's adapter
 * property.
 */
package app.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import com.eldarel.partner.datasource.local.entities.CountryCode
import id.tada.partner.R

class CountryCodeAdapter(
    val itemClick: (CountryCode) -> Unit
) :
    RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder>() {

    /**
     * CountryCodeListObserver replaces this list whole and then calls notifyDataSetChanged. It
     * starts empty, so no rows show until the first list arrives.
     */
    var countries: List<CountryCode> = listOf()

    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        holder.rootView.findViewById<TextView>(ViewIds.tvName).text = countries[position].name
        holder.rootView.findViewById<TextView>(ViewIds.tvCode).text = "+${countries[position].code}"
        // A new listener is set on every bind and captures the position of that bind.
        holder.rootView.setOnClickListener(CountryCodeClickListener(holder, position))
    }

    override fun getItemCount() = countries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CountryCodeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_country_code,
                parent,
                false
            )
        )

    inner class CountryCodeViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        // the adapter that owns this holder
        val adapter: CountryCodeAdapter
            get() = this@CountryCodeAdapter
    }
}
