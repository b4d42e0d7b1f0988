/*
 * Button listener that dismisses its dialog, ignoring which button was pressed.
 */
package app.redeem.amount.callbacks

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
