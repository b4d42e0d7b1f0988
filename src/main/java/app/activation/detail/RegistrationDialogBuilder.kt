/*
 * Fills a confirmation dialog config that offers registration, with register and skip buttons
 * whose texts come from the fragment's resources. Cancelling is turned off, and both button
 * actions are built from one shared lambda type, told apart by index.
 */
package app.activation.detail

import com.eldarel.partner.ui.common.dialog.ConfirmationDialog
import com.eldarel.partner.ui.activation.detail.CardActivationDetailFragment
import id.tada.partner.R
import unnamed.CardActivationLambda

class RegistrationDialogBuilder(
    val fragment: CardActivationDetailFragment
) : (ConfirmationDialog.DialogConfig) -> Unit {

    override fun invoke(it: ConfirmationDialog.DialogConfig) {
        it.message = fragment.getString(R.string.dialog_message_registration)
        it.positiveText = fragment.getString(R.string.button_register_now)
        it.cancelable = false
        // the index selects which of the shared lambda's actions runs
        it.onPositive = CardActivationLambda(0, this)
        it.negativeText = fragment.getString(R.string.button_skip)
        it.onNegative = CardActivationLambda(1, this)
    }
}
