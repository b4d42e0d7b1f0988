/*
 * Re-syncs the settings screen's printer switch with stored preferences when the printer dialog is
 * dismissed, however it was closed.
 */
package app.settings

import android.content.DialogInterface
import android.widget.Switch
import com.eldarel.partner.ui.settings.SettingsActivity
import app.preferences.PreferenceKey
import app.res.ids.ViewIds

class PrinterDismissListener(private val activity: SettingsActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // The switch stays on only while a printer address is stored
        val address = activity.application.preferences.getString(PreferenceKey.PRINTER_ADDRESS.name, null)
        val switchPrinter = activity.findViewById<Switch>(ViewIds.switchPrinter)
        switchPrinter.isChecked = address != null
    }
}
