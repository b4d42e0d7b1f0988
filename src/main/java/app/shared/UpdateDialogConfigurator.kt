/*
 * Fills a ConfirmationDialog config for an update prompt and is passed as a function value. The
 * update button calls activity.goToMarket(), the later button only gets its text, and onCancel
 * receives an empty block.
 */
package app.shared

import android.app.Activity
import com.eldarel.partner.ui.common.dialog.ConfirmationDialog
import id.tada.partner.R

internal class UpdateDialogConfigurator(private val activity: Activity) : Function1<ConfirmationDialog.DialogConfig, Unit> {
    override fun invoke(dialog: ConfirmationDialog.DialogConfig) {
        dialog.apply {
            content = activity.getString(R.string.dialog_update_content)
            iconRes = R.drawable.dialog_update
            positiveText = activity.getString(R.string.button_update)
            onPositive = {
                activity.goToMarket()
            }
            negativeText = activity.getString(R.string.button_later)
            onCancel {}
        }
    }
}
