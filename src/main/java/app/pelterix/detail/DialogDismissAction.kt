/*
 * Dismisses the dialog it is given; it captures nothing, so one shared object suffices.
 */
package app.pelterix.detail

import androidx.fragment.app.DialogFragment

object DialogDismissAction : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }

}
