/*
 * Binds a list of program cards into subscription rows. Each row gets the card image, program
 * name, card number, balance, a status badge and a bill date line. Taps on the row or its button
 * go to the callback passed in. Optional views are set to visible or gone on every bind, so a
 * recycled row never keeps the previous card's state.
 */
package app.renewal.cardlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ProgramCardModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.util.formatCurrency
import com.eldarel.partner.utils.formatCardNumber
import id.tada.partner.R
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubscriptionAdapter(
    context: Context,
    val onClickListener: (ProgramCardModel) -> Unit
) : RecyclerView.Adapter<SubscriptionViewHolder>() {

    /**
     * Fixed when the adapter is created, so the last or next bill choice compares against that
     * moment, not the time of each bind.
     */
    private var currentDate: Date = Date()

    var cards: List<ProgramCardModel> = listOf()
        set(value) {
            field = value
            // Signals a full data change, so every row is rebound even if only one card changed.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {

        val cardProgram = cards[position]
        // A new forwarding lambda is made on each bind.
        val onClick = ItemClickLambda(this)

        with(holder) {

            // imageUrl is the image source. The placeholder shows while loading, and ALL caches
            // both the source and the cropped result.
            Glide.with(thumbnail.context)
                .load(cardProgram.imageUrl)
                .placeholder(R.drawable.placeholder_card)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(thumbnail)

            programText.text = cardProgram.programName

            val cardNumber = cardProgram.card?.cardNumber
            cardNumberText.text = cardNumber?.let { it.formatCardNumber() }
            balanceNameText.text = cardProgram.balanceName
            // Balance formatting follows the program's point flag; no unit, symbols or decimal
            // format are passed.
            balanceText.text = cardProgram.card?.balance.formatCurrency(
                unitPoint = null,
                usingPoint = cardProgram.isPointProgram,
                symbols = null,
                decimalFormatSymbol = null
            )

            val status = cardProgram.subscription?.status

            // A null or empty status hides both the label and its badge container.
            if (status.isNullOrEmpty()) {
                typeText.visibility = View.GONE
                statusContainer.visibility = View.GONE
            } else {
                typeText.visibility = View.VISIBLE
                statusContainer.visibility = View.VISIBLE

                // Known status codes map to localized labels; any other code is shown as is, e.g.
                // "pending" displays "pending".
                typeText.text = when (status) {
                    "active" -> {
                        holder.itemView.context.getString(R.string.card_status_active)
                    }
                    "expired" -> {
                        holder.itemView.context.getString(R.string.card_status_expired)
                    }
                    "inactive" -> {
                        holder.itemView.context.getString(R.string.card_status_inactive)
                    }
                    "suspend" -> {
                        holder.itemView.context.getString(R.string.card_status_suspended)
                    }
                    else -> {
                        status
                    }
                }

                // Expired and inactive share one badge. An unknown code falls back to the active
                // badge, so "pending" looks like an active card.
                val bg = when (status) {
                    "active" -> {
                        R.drawable.background_card_status
                    }
                    "expired", "inactive" -> {
                        R.drawable.background_card_status_inactive
                    }
                    "suspend" -> {
                        R.drawable.background_card_status_suspend
                    }
                    else -> {
                        R.drawable.background_card_status
                    }
                }

                statusContainer.backgroundResource = bg
            }

            // The row and its button fire the same callback with this card.
            itemView.onClick { onClick(cardProgram) }
            chooseButton.onClick { onClick(cardProgram) }

            // Cards without a subscription hide the bill line
            val subscription = cardProgram.subscription
            if (subscription != null) {
                val endDate = subscription.endDate
                endDate?.let {
                    // An end date before currentDate is labelled as the last bill, otherwise as
                    // the next bill; an end date equal to currentDate counts as next.
                    if (it.before(currentDate)) {
                        expiredText.visibility = View.VISIBLE
                        // The formatter uses the device locale, so month names follow the system
                        // language.
                        val date = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it)
                        expiredText.text = StringBuilder("Last Bill: ").append(date).toString()
                    } else {
                        expiredText.visibility = View.VISIBLE
                        val date = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it)
                        expiredText.text = StringBuilder("Next Bill: ").append(date).toString()
                    }
                } ?: run {
                    // A subscription without an end date also hides the bill line.
                    expiredText.visibility = View.GONE
                }
            } else {
                expiredText.visibility = View.GONE
            }
        }

    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        return SubscriptionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_subscription, parent, false)
        )
    }
}
