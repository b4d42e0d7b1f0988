/*
 * Dialog button handler that first dismisses the dialog and then turns the settings screen's
 * printer switch off.
 */
package app.settings

import android.content.DialogInterface
import android.widget.Switch
import com.eldarel.partner.ui.settings.SettingsActivity
import app.res.ids.ViewIds

class PrinterSwitchOffListener(private val activity: SettingsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val switchPrinter = activity.findViewById<Switch>(ViewIds.switchPrinter)
        switchPrinter.isChecked = false
    }
}
