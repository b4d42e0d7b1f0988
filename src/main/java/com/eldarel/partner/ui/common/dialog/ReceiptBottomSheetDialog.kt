package com.eldarel.partner.ui.common.dialog

import android.content.Context
import androidx.annotation.StyleRes
import id.tada.partner.R

/**
 * Bottom sheet that asks for the terminal PIN before a transaction on a receipt is voided. The
 * entered PIN is handed to whichever callback the screen has set; the screen checks it and then
 * dismisses the sheet, or clears the PIN for another try.
 */
class ReceiptBottomSheetDialog(
    context: Context,
    @StyleRes theme: Int
) : CardActionBottomSheet(context, theme) {

    interface PinSubmitAction {
        fun submit(msg: String)
    }

    override val prompt = R.string.message_input_terminal_pin

    var onDismissListener: ((String) -> Unit)? = null
    var onPinSubmitted: ((String) -> Unit)? = null
    var pinSubmitAction: PinSubmitAction? = null

    init {
        // The sheet's PIN goes on to whichever callback the screen has set.
        listener = { pin ->
            onDismissListener?.invoke(pin)
            onPinSubmitted?.invoke(pin)
            pinSubmitAction?.submit(pin)
        }
    }

    /** Clears the entered PIN so another can be typed. */
    fun reset() {
        pinInput.setText("")
    }

    fun clearPin() = reset()

    fun dismissLoading() = reset()
}
