/*
 * Plain view holder; the adapter reaches child views through itemView's synthetic properties.
 */
package app.settlement.preview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SettlementViewHolder(view: View) : RecyclerView.ViewHolder(view)
