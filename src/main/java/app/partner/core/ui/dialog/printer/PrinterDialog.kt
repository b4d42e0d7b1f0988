/*
 * The picked row's index chooses the printer type, and the typeSelected flag keeps onDismiss from
 * also reporting onDismissed after a pick. The listener is a plain field, so it is lost when the
 * framework re-creates the dialog, and a re-created dialog then reports nothing.
 */
package app.partner.core.ui.dialog.printer

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import id.tada.partner.R

/**
 * Asks which kind of printer to set up, Bluetooth or Wi-Fi, and tells the listener. Closing it
 * without a choice reports onDismissed.
 */
class PrinterDialog : DialogFragment() {

    enum class PrinterType {
        BLUETOOTH, WIFI
    }

    interface Listener {
        fun onDismissed(dialog: PrinterDialog)
        fun onTypeSelected(dialog: PrinterDialog, printerType: PrinterType)
    }

    private var listener: Listener? = null
    /**
     * Set in the item handler, which runs before the dismiss that follows a picked row.
     */
    private var typeSelected = false

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_printer_page)
            .setItems(
                arrayOf(getString(R.string.title_bluetooth_printer), getString(R.string.title_activity_wifi_printer_settings))
            ) { _, which ->
                typeSelected = true
                // Row 0 is the Bluetooth title, and any other index means Wi-Fi.
                listener?.onTypeSelected(this, if (which == 0) PrinterType.BLUETOOTH else PrinterType.WIFI)
            }
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismissed is reported only when no row was picked.
        if (!typeSelected) listener?.onDismissed(this)
    }
}
