/*
 * Fills a confirmation dialog's config for switching to the internal courier. Confirming runs the
 * fragment's cancelOrder, and closing runs an empty action.
 */
package app.order.detail.events

import com.eldarel.partner.ui.common.dialog.ConfirmationDialog
import com.eldarel.partner.ui.order.detail.OrderDetailFragment
import id.tada.partner.R

internal class ChangeCourierDialogConfig(
    private val fragment: OrderDetailFragment,
) : (ConfirmationDialog.DialogConfig) -> Unit {
    override fun invoke(config: ConfirmationDialog.DialogConfig) {
        config.apply {
            description = fragment.getString(R.string.dialog_desc_change_courier)
            confirmText = fragment.getString(R.string.button_change_internal_courier)
            confirmAction = { fragment.cancelOrder() }
            closeText = fragment.getString(R.string.button_close)
            // An empty lambda, so the close button adds no work of its own.
            closeAction = {}
        }
    }
}
