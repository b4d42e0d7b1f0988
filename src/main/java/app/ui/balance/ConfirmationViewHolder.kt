/*
 * Bare row holder; ConfirmationAdapter finds its text views on each bind.
 */
package app.ui.balance

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ConfirmationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
