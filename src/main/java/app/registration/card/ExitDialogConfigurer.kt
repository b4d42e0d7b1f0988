/*
 * Fills the confirmation dialog shown when leaving card registration: the positive button closes
 * the activity, and the negative one keeps the user in registration.
 */
package app.registration.card

import com.eldarel.partner.ui.common.dialog.ConfirmationDialog.DialogConfig
import com.eldarel.partner.ui.register.RegistrationCardActivity
import id.tada.partner.R

class ExitDialogConfigurer(private val activity: RegistrationCardActivity) :
    (DialogConfig) -> Unit {
    override fun invoke(config: DialogConfig) {
        with(config) {
            message = activity.getString(R.string.dialog_desc_exit_registration)
            positiveText = activity.getString(R.string.button_skip_registration)
            onPositive = {
                activity.finish()
            }
            negativeText = activity.getString(R.string.button_cancel_it)
            // Cancelling runs no action of its own.
            onNegative = {

            }
        }
    }

}
