/*
 * The confirmation dialog callback asks the fragment to fetch the card detail again, then
 * dismisses the dialog.
 */
package app.topup.amount.listeners

import androidx.fragment.app.DialogFragment
import com.eldarel.partner.ui.topup.topupamount.TopUpAmountFragment

class ResetAmountAction(private val amountFragment: TopUpAmountFragment) :
    (DialogFragment) -> Unit {
    override fun invoke(confirmationDialog: DialogFragment) {
        amountFragment.fetchCardDetail()
        confirmationDialog.dismiss()
    }
}
