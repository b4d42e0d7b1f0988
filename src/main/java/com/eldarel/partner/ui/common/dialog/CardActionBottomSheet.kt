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
 * Bottom sheet that asks for the cashier PIN before a card action. The entered PIN goes to
 * listener; the caller checks it and dismisses the sheet, or calls showError when it is wrong.
 * [ReceiptBottomSheetDialog] is the same sheet for voiding a transaction, asking for the terminal PIN.
 */
open class CardActionBottomSheet(
    context: Context,
    @StyleRes theme: Int
) : BottomSheetDialog(context, theme) {

    var listener: ((String) -> Unit)? = null

    /** What the sheet asks for. */
    protected open val prompt = R.string.message_input_cashier_pin

    protected val pinInput = AppCompatEditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        gravity = Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(prompt) })
            addView(pinInput)
            addView(AppCompatButton(context).apply {
                setText(android.R.string.ok)
                setOnClickListener {
                    // An empty PIN is not sent.
                    val pin = pinInput.text?.toString().orEmpty()
                    if (pin.isNotEmpty()) {
                        pinInput.error = null
                        listener?.invoke(pin)
                    }
                }
            })
        }
        setContentView(content)
        super.onCreate(savedInstanceState)
    }

    /**
     * Clears the entered PIN and marks the field as wrong, so the cashier can try again.
     */
    fun showError() {
        pinInput.setText("")
        pinInput.error = context.getString(R.string.message_error_invalid_manager_pin)
    }
}
