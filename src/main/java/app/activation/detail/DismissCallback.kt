/*
 * Dialog action that calls the fragment's no-argument activateCard and then dismisses the dialog
 * it was given.
 */
package app.activation.detail

import androidx.fragment.app.DialogFragment
import com.eldarel.partner.ui.activation.detail.CardActivationDetailFragment

class DismissCallback(
    val fragment: CardActivationDetailFragment
) : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {
        fragment.activateCard()
        dialog.dismiss()
    }
}
