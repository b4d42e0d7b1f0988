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
import java.util.Date
import y.a.a.g

/**
 * withMembership and currentDate stay fixed for this holder's lifetime.
 */
class CardProgramViewHolder(
    private val context: Context,
    itemView: View,
    private val withMembership: Boolean,
    private val currentDate: Date
) : BaseViewHolder<ProgramCardModel>(itemView) {

    /**
     * Views are looked up once per holder. An id missing from the layout throws here at
     * construction, not at bind time.
     */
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
     * Greys five labels and disables the choose button. Nothing in this class restores the colors
     * or re-enables the button.
     */
    fun applyDisabledStyle() {
        g.a.a(programName, R.color.regent_gray)
        g.a.a(cardNumber, R.color.regent_gray)
        g.a.a(balanceValue, R.color.regent_gray)
        g.a.a(balanceName, R.color.regent_gray)
        g.a.a(expiryText, R.color.regent_gray)
        chooseButton.isEnabled = false
    }
}
