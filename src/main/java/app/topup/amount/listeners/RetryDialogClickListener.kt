/*
 * The positive button of the duplicate-transaction warning closes the dialog, then starts the
 * top-up again through onTopUpClicked.
 */
package app.topup.amount.listeners

import android.content.DialogInterface
import com.eldarel.partner.ui.topup.topupamount.TopUpAmountFragment

class RetryDialogClickListener(private val amountFragment: TopUpAmountFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface,
                         which: Int) {
        dialog.dismiss()
        amountFragment.onTopUpClicked()
    }

}
