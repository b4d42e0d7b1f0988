/*
 * Dialog button handler that turns the settings screen's printer switch off. Unlike
 * PrinterSwitchOffListener, it never calls dismiss on the dialog.
 */
package app.settings

import android.content.DialogInterface
import android.widget.Switch
import com.eldarel.partner.ui.settings.SettingsActivity
import app.res.ids.ViewIds

class PrinterSwitchResetListener(private val activity: SettingsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val switchPrinter = activity.findViewById<Switch>(ViewIds.switchPrinter)
        switchPrinter.isChecked = false
    }
}
