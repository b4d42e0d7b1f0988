/*
 * Shows a confirmation dialog with an optional title, an optional description, an optional list of
 * content rows, and proceed and cancel buttons. Everything comes from constructor parameters, and
 * onViewCreated applies only the non-null ones, so the layout's defaults stay for the rest. Both
 * buttons just call their callback with this dialog, which leaves closing it to the caller.
 */
package app.ui.balance

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.tada.partner.R

class ConfirmationDialog(
    @StringRes
    val titleRes: Int? = null,
    @StringRes
    val descRes: Int? = null,
    var items: List<ContentConfirmation>? = null,
    val onProceed: ((DialogFragment) -> Unit)? = null,
    val onCancel: ((DialogFragment) -> Unit)? = null
): DialogFragment() {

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
        return inflater.inflate(R.layout.fragment_dialog_transaction_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the window background so that only the layout's own drawing shows around the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        titleRes?.apply {
            view.findViewById<TextView>(R.id.textViewTitle).setText(this)
        }
        descRes?.apply {
            view.findViewById<TextView>(R.id.textViewDesc).setText(this)
        }

        // With null items the RecyclerView gets no layout manager or adapter and shows nothing.
        items?.also { contents ->
            (view.findViewById<RecyclerView>(R.id.recyclerContent)).apply {
                layoutManager = LinearLayoutManager(this@ConfirmationDialog.context, RecyclerView.VERTICAL, false)
                val adapter = ConfirmationAdapter()
                view.findViewById<RecyclerView>(R.id.recyclerContent).adapter = adapter
                adapter.items = contents
                adapter.notifyDataSetChanged()
            }
        }

        // With a null onProceed this button does nothing and the dialog stays open.
        view.findViewById<AppCompatButton>(R.id.buttonProceed).setOnClickListener {
            onProceed?.invoke(this@ConfirmationDialog)
        }
        view.findViewById<AppCompatButton>(R.id.buttonCancel).setOnClickListener {
            onCancel?.invoke(this@ConfirmationDialog)
        }
    }
}
