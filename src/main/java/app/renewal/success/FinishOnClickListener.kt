/*
 * Dialog button handler that dismisses the dialog, then finishes the fragment's host activity if
 * one is attached.
 */
package app.renewal.success

import com.eldarel.partner.ui.renewal.success.RenewalSuccessFragment

import android.content.DialogInterface

class FinishOnClickListener(private val fragment: RenewalSuccessFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.activity?.finish()
    }
}
