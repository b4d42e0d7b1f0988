/*
 * Fills one program row of a list from a ProgramCardModel and decides whether the row looks
 * disabled. bind picks between the balance section and the membership section depending on whether
 * a card exists, then either greys the row or restores its normal look. View holders are recycled,
 * so the original text colors and the button's enabled state are captured once at construction. A
 * later bind for a valid item can then undo greying left over from an earlier item.
 */
package app.ui.cardlist

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.base.view.BaseViewHolder
import app.model.ProgramCardModel
import id.tada.partner.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColorResource

class CardProgramViewHolder(
    private val context: Context,
    itemView: View,
    private val withMembership: Boolean,
    private val currentDate: Date
) : BaseViewHolder<ProgramCardModel>(itemView) {

    var statusContainer: View = itemView.findViewById(R.id.containerStatus)
    var transactionTypeView: TextView = itemView.findViewById(R.id.textViewTransactionType)
    var thumbnailLayout: CardView = itemView.findViewById(R.id.imageThumbnailLayout)
    var thumbnailImage: AppCompatImageView = itemView.findViewById(R.id.imageViewThumbnail)
    var programName: TextView = itemView.findViewById(R.id.textViewProgram)
    var cardNumber: TextView = itemView.findViewById(R.id.textViewCardNumber)
    var membershipContainer: View = itemView.findViewById(R.id.container_info_membership)
    var balanceContainer: View = itemView.findViewById(R.id.containerBalance)
    var bottomSeparator: View = itemView.findViewById(R.id.bottomSeparator)
    var balanceValue: TextView = itemView.findViewById(R.id.textViewBalance)
    var balanceName: TextView = itemView.findViewById(R.id.textViewBalanceName)
    var infoText: TextView = itemView.findViewById(R.id.textViewInfo)
    var chooseButton: AppCompatButton = itemView.findViewById(R.id.buttonChoose)
    var expiryText: TextView = itemView.findViewById(R.id.textViewExpiry)
    /**
     * Taken before any bind, so it holds the layout's own ColorStateList for each label, not a
     * grey left by applyDisabledStyle.
     */
    private val defaultTextColors = listOf(programName, cardNumber, balanceValue, balanceName, expiryText).map { it to it.textColors }
    /**
     * Restoring this value, rather than true, keeps a button the layout disables by default
     * disabled.
     */
    private val defaultChooseEnabled = chooseButton.isEnabled

    /**
     * Greys five labels and disables the choose button. bind restores the colors and the button
     * for rows that may be chosen.
     */
    fun applyDisabledStyle() {
        programName.textColorResource = R.color.regent_gray
        cardNumber.textColorResource = R.color.regent_gray
        balanceValue.textColorResource = R.color.regent_gray
        balanceName.textColorResource = R.color.regent_gray
        expiryText.textColorResource = R.color.regent_gray
        chooseButton.isEnabled = false
    }

    /**
     * Shows the program and, when there is one, its card and balance. A row that may not be
     * chosen here, or whose subscription ended before currentDate, is greyed out. Tapping the row
     * or its choose button hands the item to onClickListener.
     */
    fun bind(item: ProgramCardModel, onClickListener: (ProgramCardModel) -> Unit) {
        // A null programName falls back to programId.
        programName.text = item.programName ?: item.programId
        val card = item.card
        if (card != null) {
            cardNumber.text = card.cardNumber
            // In an English locale 12345.678 becomes "12,345.68" and 1000 becomes "1,000"; a null
            // balance gives an empty string so a recycled row drops the old value.
            balanceValue.text = card.pointBalance?.let { DecimalFormat("#,###.##").format(it) }.orEmpty()
            balanceName.text = item.balanceName
            balanceContainer.visibility = View.VISIBLE
            membershipContainer.visibility = View.GONE
        } else {
            // Cleared so a recycled row does not keep the previous item's card number; the stale
            // balance stays hidden with its container.
            cardNumber.text = ""
            balanceContainer.visibility = View.GONE
            membershipContainer.visibility = View.VISIBLE
        }
        val endAt = item.subscription?.endAt
        // The month appears abbreviated in the device locale; the text is empty when there is no
        // subscription or no end.
        expiryText.text = endAt?.let { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(it) }.orEmpty()
        // before is strict, so an end equal to currentDate still counts as valid, and a null endAt
        // never greys the row. With withMembership false, every row is greyed whatever its date.
        if (!withMembership || (endAt != null && endAt.before(currentDate))) applyDisabledStyle()
        else {
            defaultTextColors.forEach { (view, colors) -> view.setTextColor(colors) }
            chooseButton.isEnabled = defaultChooseEnabled
        }
        // Listeners are set again on each bind, replacing the old ones, so taps carry the current
        // item; the row itself stays tappable even when greyed.
        itemView.onClick(handler = CardProgramBind4Action(onClickListener, item))
        chooseButton.onClick(handler = CardProgramBind5Action(onClickListener, item))
    }
}
