/*
 * Shows a bottom-sheet confirmation with an optional title, an optional description, and positive
 * and negative buttons. Only non-null text resources are applied. Each button just calls its
 * callback with this sheet, so the caller decides whether to dismiss it.
 */
package app.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import app.base.view.NoPeekBottomSheetDialogFragment
import id.tada.partner.R

/**
 * The callbacks get the sheet typed as the material BottomSheetDialogFragment, so a handler can
 * call dismiss on it directly.
 */
class SimpleConfirmationDialog(
    @StringRes val titleRes: Int? = null,
    @StringRes val descRes: Int? = null,
    val onPositive: ((com.google.android.material.bottomsheet.BottomSheetDialogFragment) -> Unit)? = null,
    val onNegative: ((com.google.android.material.bottomsheet.BottomSheetDialogFragment) -> Unit)? = null
): NoPeekBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the framework re-creates (rotation, process restore) has lost its arguments,
        // so it closes.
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

        titleRes?.apply {
            view.findViewById<TextView>(R.id.tvTitle).setText(this)
        }
        descRes?.apply {
            view.findViewById<TextView>(R.id.tvDesc).setText(this)
        }

        view.findViewById<AppCompatButton>(R.id.bPositive).setOnClickListener {
            onPositive?.invoke(this@SimpleConfirmationDialog)
        }
        // With onNegative null this button does nothing and the sheet stays open.
        view.findViewById<AppCompatButton>(R.id.bNegative).setOnClickListener {
            onNegative?.invoke(this@SimpleConfirmationDialog)
        }
    }
}
