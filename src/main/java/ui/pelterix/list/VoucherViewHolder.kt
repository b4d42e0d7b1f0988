/*
 * A plain row holder, so the adapter looks up child views through itemView on every bind.
 */
package ui.pelterix.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VoucherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
