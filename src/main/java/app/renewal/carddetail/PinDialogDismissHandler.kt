package app.renewal.carddetail

import androidx.fragment.app.DialogFragment
import com.eldarel.partner.ui.renewal.carddetail.RenewalCardDetailFragment

/**
 * Dismissing the PIN dialog still submits the renewal for this card, then closes the dialog.
 */
class PinDialogDismissHandler(private val fragment: RenewalCardDetailFragment, private val cardNumber: String?) :
    (DialogFragment) -> Unit
{
    override fun invoke(dialog: DialogFragment) {
        // Submits without a PIN, leaving it at its default
        fragment.submitRenewal(cardNumber)
        dialog.dismiss()
    }
}
