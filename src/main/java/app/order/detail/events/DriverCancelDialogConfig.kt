/*
 * Configures a confirmation dialog that only informs about a driver cancellation. It sets a
 * description and a close button with an empty action, and leaves the confirm settings untouched.
 */
package app.order.detail.events

import com.eldarel.partner.ui.common.dialog.ConfirmationDialog
import com.eldarel.partner.ui.order.detail.OrderDetailFragment
import id.tada.partner.R

internal class DriverCancelDialogConfig(
    private val fragment: OrderDetailFragment,
) : (ConfirmationDialog.DialogConfig) -> Unit {
    override fun invoke(config: ConfirmationDialog.DialogConfig) {
        config.apply {
            description = fragment.getString(R.string.dialog_desc_driver_cancel)
            closeText = fragment.getString(R.string.button_close)
            closeAction = {}
        }
    }
}
