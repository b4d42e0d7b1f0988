/*
 * A shared dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package app.topup.amount.listeners

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface,
                         which: Int) {
        dialog.dismiss()
    }
}
