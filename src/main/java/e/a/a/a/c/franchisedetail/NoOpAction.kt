/*
 * A dialog action that only dismisses the message dialog it receives.
 */
package e.a.a.a.c.franchisedetail

import app.ui.dialog.MessageDialog

internal object NoOpAction : Function1<MessageDialog, Unit> {
    override fun invoke(dialog: MessageDialog) {
        dialog.dismiss()
    }
}
