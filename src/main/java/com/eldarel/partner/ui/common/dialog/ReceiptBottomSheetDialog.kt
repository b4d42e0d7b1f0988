package com.eldarel.partner.ui.common.dialog

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.tada.partner.R

/**
 * Bottom sheet that asks for the terminal PIN before a transaction on a receipt is voided. The
 * entered PIN is handed to whichever callback the screen has set; the screen checks it and then
 * dismisses the sheet, or clears the PIN for another try.
 */
class ReceiptBottomSheetDialog(
    context: Context,
    @StyleRes theme: Int
) : BottomSheetDialog(context, theme) {

    interface PinSubmitAction {
        fun submit(msg: String)
    }

    var onDismissListener: ((String) -> Unit)? = null
    var onPinSubmitted: ((String) -> Unit)? = null
    var pinSubmitAction: PinSubmitAction? = null

    private val pinInput = AppCompatEditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        gravity = Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.message_input_cashier_pin) })
            addView(pinInput)
            addView(AppCompatButton(context).apply {
                setText(android.R.string.ok)
                setOnClickListener {
                    // An empty PIN is not sent.
                    val pin = pinInput.text?.toString().orEmpty()
                    if (pin.isNotEmpty()) {
                        onDismissListener?.invoke(pin)
                        onPinSubmitted?.invoke(pin)
                        pinSubmitAction?.submit(pin)
                    }
                }
            })
        }
        setContentView(content)
        super.onCreate(savedInstanceState)
    }

    /** Clears the entered PIN so another can be typed. */
    fun reset() {
        pinInput.setText("")
    }

    fun clearPin() = reset()

    fun dismissLoading() = reset()
}
