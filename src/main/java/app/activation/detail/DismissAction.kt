/*
 * Stateless dialog action that only dismisses the dialog it receives.
 */
package app.activation.detail

import androidx.fragment.app.DialogFragment

object DismissAction : (DialogFragment) -> Unit {

    override fun invoke(it: DialogFragment) {
        it.dismiss()
    }
}
