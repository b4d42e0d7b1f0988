/*
 * Same dismiss-only callback for MessageDialog, in the message dialog package.
 */
package com.eldarel.partner.ui.franchise.detail.fragment.messagedialog

import app.ui.dialog.MessageDialog

val DismissAction: (MessageDialog) -> Unit = {
    it.dismiss()
}
