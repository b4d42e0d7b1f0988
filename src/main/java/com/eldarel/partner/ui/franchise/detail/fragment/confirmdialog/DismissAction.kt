/*
 * Shared dialog callback that dismisses whichever MessageDialog it is given.
 */
package com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog

import app.ui.dialog.MessageDialog

val DismissAction: (MessageDialog) -> Unit = {
    it.dismiss()
}
