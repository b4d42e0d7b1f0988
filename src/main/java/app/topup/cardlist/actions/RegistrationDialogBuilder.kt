/*
 * Fills in the registration dialog's config with a message, "register now" and "skip" texts, and
 * non-cancelable behaviour. The positive and negative handlers are both TopUpCardLambda instances
 * built from this builder, told apart by 0 and 1.
 */
package app.topup.cardlist.actions

import com.eldarel.partner.ui.common.dialog.ConfirmationDialog
import com.eldarel.partner.ui.topup.cardlist.TopUpCardListFragment
import id.tada.partner.R
import unnamed.TopUpCardLambda

class RegistrationDialogBuilder(val cardListFragment: TopUpCardListFragment) :
    (ConfirmationDialog.DialogConfig) -> Unit {
    override fun invoke(dialog: ConfirmationDialog.DialogConfig) {
        dialog.apply {
            message = cardListFragment.getString(R.string.dialog_message_registration)
            positiveText = cardListFragment.getString(R.string.button_register_now)
            onPositive = TopUpCardLambda(0, this@RegistrationDialogBuilder)

            negativeText = cardListFragment.getString(R.string.button_skip)
            cancelable = false

            onNegative = TopUpCardLambda(1, this@RegistrationDialogBuilder)
        }
    }
}
