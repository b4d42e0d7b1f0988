/*
 * Builds a void-transaction notice by inflating view_voidtransaction_detail into itself and
 * exposing its show-transaction button and description text through a binding. The init block
 * inflates, attaches, looks up children and assigns binding in that order, so binding is set by
 * the time the constructor returns.
 */
package com.eldarel.partner.ui.history.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewVoidTransactionBinding
import id.tada.partner.R

class ContentVoidTransactionView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {

    lateinit var binding: ViewVoidTransactionBinding

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_voidtransaction_detail, this, false)
            .apply {
                // The receiver inside apply is typed View, which has no addView, so this call goes
                // to the enclosing layout and nests the inflated root in it.
                addView(this)

                val buttonShowTransaction = requireChild<AppCompatButton>(this, R.id.buttonShowTransaction)
                // Checked for presence only; icon_info is not kept in the binding.
                requireChild<AppCompatImageView>(this, R.id.icon_info)
                val textViewVoidDesc = requireChild<TextView>(this, R.id.textViewVoidDesc)
                binding = ViewVoidTransactionBinding(buttonShowTransaction, textViewVoidDesc)
            }
    }

    // Finds a required child of the inflated layout, failing with its resource name when it is absent
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    companion object{
        const val defaultFlag = 0
    }
}
