/*
 * Bare holder, and every bind looks its views up by id.
 */
package app.settlement.summary.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view)
