package app.order.detail.events

import com.eldarel.partner.ui.common.dialog.ConfirmationDialog

// The order-detail dialog configs name the shared config's fields by the dialog's parts:
// description is the message, confirm the positive button and close the negative one.

internal var ConfirmationDialog.DialogConfig.description: String?
    get() = message
    set(value) { message = value }

internal var ConfirmationDialog.DialogConfig.confirmText: String?
    get() = positiveText
    set(value) { positiveText = value }

internal var ConfirmationDialog.DialogConfig.confirmAction: (() -> Unit)?
    get() = onPositive
    set(value) { onPositive = value }

internal var ConfirmationDialog.DialogConfig.closeText: String?
    get() = negativeText
    set(value) { negativeText = value }

internal var ConfirmationDialog.DialogConfig.closeAction: (() -> Unit)?
    get() = onNegative
    set(value) { onNegative = value }
