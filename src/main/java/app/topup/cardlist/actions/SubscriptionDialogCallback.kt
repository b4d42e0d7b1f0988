/*
 * Confirms a subscription dialog. It registers membership for the card item only when that item
 * has a program id, then always dismisses the dialog, even when nothing was registered.
 */
package app.topup.cardlist.actions

import androidx.fragment.app.DialogFragment
import app.model.ProgramCardModel
import com.eldarel.partner.ui.topup.cardlist.TopUpCardListFragment

class SubscriptionDialogCallback(private val cardListFragment: TopUpCardListFragment,
                                 private val cardItem: ProgramCardModel) :
    (DialogFragment) -> Unit {
    override fun invoke(confirmationDialog: DialogFragment) {
        cardItem.programId?.let {
            cardListFragment.registerMembership(cardItem)
        }

        confirmationDialog.dismiss()
    }
}
