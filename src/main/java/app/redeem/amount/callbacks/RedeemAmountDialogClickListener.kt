/*
 * Positive-button listener for the duplicate-redeem warning that dismisses the dialog and then
 * continues the redeem on the held fragment.
 */
package app.redeem.amount.callbacks

import android.content.DialogInterface
import com.eldarel.partner.ui.redeem.redeemamount.RedeemAmountFragment

class RedeemAmountDialogClickListener(private val fragment: RedeemAmountFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        fragment.proceedToRedeem()
    }
}
