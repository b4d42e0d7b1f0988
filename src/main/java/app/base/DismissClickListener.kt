/*
 * A shared, stateless listener that closes whichever dialog it is attached to.
 */
package app.base

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
