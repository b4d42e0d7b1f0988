/*
 * Dialog callback bound to one RedeemAmountFragment: it starts the redeem on that fragment, then
 * dismisses the given dialog.
 */
package app.redeem.amount.callbacks

import androidx.fragment.app.DialogFragment
import com.eldarel.partner.ui.redeem.redeemamount.RedeemAmountFragment

class FragmentDialogDismissFunction(private val fragment: RedeemAmountFragment) : (DialogFragment) -> Unit {
    override fun invoke(dialogFragment: DialogFragment) {
        fragment.proceedToRedeem()
        dialogFragment.dismiss()
    }
}
