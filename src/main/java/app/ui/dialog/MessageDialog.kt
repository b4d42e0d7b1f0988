/*
 * Builds a custom-layout AlertDialog with a title, a message and up to two buttons. Builder
 * collects the texts and listeners. create makes the MessageDialog, inflates the layout, wires
 * only the buttons whose text is not blank, and stores the built AlertDialog inside it. show and
 * dismiss do nothing until then. Button listeners receive the MessageDialog and must call dismiss
 * themselves, because a tap only invokes the listener.
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.res.ids.ViewIds
import com.google.android.material.button.MaterialButton

class MessageDialog(
    private val context: Context,
    private var title: String?,
    private var message: String?,
    private var positiveText: String?,
    var positiveListener: ((MessageDialog) -> Unit)?,
    private var negativeText: String?,
    var negativeListener: ((MessageDialog) -> Unit)?
) {

    /**
     * Stays null until Builder.create assigns it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Nothing here assigns it, so it stays true and the back key can cancel the dialog.
     */
    private var cancelable = true

    class Builder(
        private val context: Context
    ) {

        var title: String? = null
        var message: String? = null
        private var positiveText: String? = null
        private var positiveListener: ((MessageDialog) -> Unit)? = null
        private var negativeText: String? = null
        private var negativeListener: ((MessageDialog) -> Unit)? = null

        /**
         * The listener is required but the text may be null; null or blank text leaves the button
         * unwired and not made visible.
         */
        fun setNegativeButton(text: String?, listener: ((MessageDialog) -> Unit)) = apply {
            negativeText = text
            negativeListener = listener
        }

        fun setPositiveButton(text: String?, listener: ((MessageDialog) -> Unit)) = apply {
            positiveText = text
            positiveListener = listener
        }

        /**
         * The layout is inflated with no parent because the AlertDialog supplies the container,
         * which is what the lint suppression covers.
         */
        @SuppressLint("InflateParams")
        fun create(): MessageDialog {
            val dialog = MessageDialog(
                context,
                title,
                message,
                positiveText,
                positiveListener,
                negativeText,
                negativeListener
            )

            val inflater = LayoutInflater.from(dialog.context)
            val binding = inflater.inflate(
                id.tada.partner.R.layout.dialog_tada, null
            )

            binding.findViewById<TextView>(ViewIds.textViewTitle).text = dialog.title
            binding.findViewById<TextView>(ViewIds.textViewMessage).text = dialog.message

            // Configure positive button
            if (dialog.positiveText.isNullOrBlank().not()) {
                binding.findViewById<MaterialButton>(ViewIds.positiveButton).text = dialog.positiveText
                binding.findViewById<MaterialButton>(ViewIds.positiveButton).visibility = View.VISIBLE
                binding.findViewById<MaterialButton>(ViewIds.positiveButton).setOnClickListener {
                    // The listener is read from the var at tap time, so a positiveListener
                    // assigned after create still takes effect.
                    dialog.positiveListener?.invoke(dialog)
                }
            }

            // Configure negative button
            if (dialog.negativeText.isNullOrBlank().not()) {
                binding.findViewById<MaterialButton>(ViewIds.negativeButton).text = dialog.negativeText
                binding.findViewById<MaterialButton>(ViewIds.negativeButton).visibility = View.VISIBLE
                binding.findViewById<MaterialButton>(ViewIds.negativeButton).setOnClickListener {
                    // Read at tap time like the positive listener, so reassigning negativeListener
                    // later works.
                    dialog.negativeListener?.invoke(dialog)
                }
            }

            // Configure 2-button margins
            val resources: Resources = binding.context.resources
            val density = resources.displayMetrics.density
            // The margins are set only when both buttons show: 8dp each, so at density 1.5 each
            // side gets 12px.
            if (dialog.positiveText.isNullOrBlank().not() && dialog.negativeText.isNullOrBlank().not()) {
                binding.findViewById<MaterialButton>(ViewIds.positiveButton).apply {
                    val params = layoutParams as? ViewGroup.MarginLayoutParams
                    params?.marginStart = (8 * density).toInt()
                    layoutParams = params
                }

                binding.findViewById<MaterialButton>(ViewIds.negativeButton).apply {
                    val params = layoutParams as? ViewGroup.MarginLayoutParams
                    params?.marginEnd = (8 * density).toInt()
                    layoutParams = params
                }
            }

            val builder = AlertDialog.Builder(dialog.context).apply {
                setView(
                    binding
                )
                // Set before builder.create, because the cancelable flag is copied when the
                // AlertDialog is built.
                setCancelable(dialog.cancelable)
            }

            dialog.dialog = builder.create()
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            dialog.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            return dialog
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun show() {
        dialog?.show()
    }
}
