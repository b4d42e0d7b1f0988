package com.eldarel.partner.ui.components.dialog

import com.eldarel.partner.ui.common.dialog.ConfirmationDialog

/** A dialog showing [title] whose positive button runs the action. */
object SimpleDialog {
    fun create(title: String, onPositive: () -> Unit): ConfirmationDialog =
        ConfirmationDialog.newInstance(title) { it.onPositive = onPositive }
}
