/*
 * Holds the views of one subscription row. Each view is looked up once by id when the holder is
 * created, so binding only sets their content.
 */
package app.renewal.cardlist

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.tada.partner.R

class SubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val thumbnail = itemView.findViewById<AppCompatImageView>(R.id.imageViewThumbnail)

    /**
     * The status label and the container that carries its badge background; the adapter shows or
     * hides both together.
     */
    val typeText = itemView.findViewById<TextView>(R.id.textViewTransactionType)
    val statusContainer = itemView.findViewById<View>(R.id.containerStatus)
    val programText = itemView.findViewById<TextView>(R.id.textViewProgram)

    val cardNumberText = itemView.findViewById<TextView>(R.id.textViewCardNumber)
    val balanceText = itemView.findViewById<TextView>(R.id.textViewBalance)
    val balanceNameText = itemView.findViewById<TextView>(R.id.textViewBalanceName)
    val expiredText = itemView.findViewById<TextView>(R.id.textViewExpired)

    val chooseButton = itemView.findViewById<AppCompatButton>(R.id.buttonChoose)
}
