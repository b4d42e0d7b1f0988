package com.eldarel.partner.ui.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.tada.partner.R

/**
 * A confirmation sheet with a title, a message and two buttons. The caller fills a DialogConfig
 * through the configure function given to newInstance; each button runs its action, if any, and
 * then closes the sheet.
 */
class ConfirmationDialog : BottomSheetDialogFragment() {

    class DialogConfig {
        var message: String? = null
        var positiveText: String? = null
        var negativeText: String? = null
        var onPositive: (() -> Unit)? = null
        var onNegative: (() -> Unit)? = null
        var cancelable: Boolean = true
    }

    private var title: String? = null
    private val config = DialogConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = config.cancelable
        // A copy that the framework re-creates (rotation, process restore) has lost its title,
        // message and actions, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tvTitle).text = title
        view.findViewById<TextView>(R.id.tvDesc).text = config.message

        // A button without text keeps the layout's own label.
        view.findViewById<AppCompatButton>(R.id.bPositive).apply {
            config.positiveText?.let { text = it }
            setOnClickListener {
                config.onPositive?.invoke()
                dismiss()
            }
        }
        view.findViewById<AppCompatButton>(R.id.bNegative).apply {
            config.negativeText?.let { text = it }
            setOnClickListener {
                config.onNegative?.invoke()
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(title: String, configure: (DialogConfig) -> Unit): ConfirmationDialog {
            return ConfirmationDialog().apply {
                this.title = title
                configure(config)
            }
        }
    }
}
