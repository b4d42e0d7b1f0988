/*
 * A holder with no fields; the adapter reaches child views through itemView.
 */
package app.franchise.courier

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ShippingMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
