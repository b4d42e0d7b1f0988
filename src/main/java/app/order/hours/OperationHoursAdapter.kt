/*
 * Shows a header row followed by one row per entry in hours. Row 0 is the header, and row n shows
 * hours[n-1]. Tapping a row hands its entry to itemClick. The caller assigns hours and must notify
 * the adapter itself, because the property does not.
 */
package app.order.hours

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import com.eldarel.partner.datasource.remote.OperationHours
import id.tada.partner.R

class OperationHoursAdapter(private val itemClick: (hours: OperationHours?) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var hours: List<OperationHours> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_operation_hours_header, parent, false))
        } else {
            HourViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_operation_hours, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // The extra one is the header: 7 days give 8 rows.
        return hours.size + 1
    }

    private fun getItem(position: Int): OperationHours? {
        // Example: position 3 gives hours[2], while position 0, positions past the list and -1
        // give null.
        return if (position > 0 && position <= hours.size) hours[position - 1] else null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HourViewHolder -> {
                val hour = getItem(position)
                // A missing day number is shown as day 1.
                holder.v.findViewById<TextView>(ViewIds.tvDay).text = dayName(hour?.dayNumber ?: 1)
                holder.v.findViewById<TextView>(ViewIds.tvHour).text = String.format("%s - %s", hour?.start, hour?.end)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    inner class HourViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        init {
            v.setOnClickListener {
                // adapterPosition can be -1 while the list is changing; getItem then yields null,
                // which the click handler receives.
                itemClick(getItem(adapterPosition))
            }
        }
    }

    inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v)

}
