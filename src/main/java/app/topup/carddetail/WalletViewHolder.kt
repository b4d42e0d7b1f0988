/*
 * Empty view holder that only wraps an item view for RecyclerView.
 */
package app.topup.carddetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WalletViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

}
