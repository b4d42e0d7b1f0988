/*
 * Shows an icon beside a line of text in a transaction detail header, inflating
 * view_transaction_detail_header_content into itself in its init block. The binding keeps both the
 * icon and the text view, while only the text has a property here; the icon is reached through
 * binding.
 */
package com.eldarel.partner.ui.history.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewTransactionDetailHeaderContentBinding
import id.tada.partner.R

class TransactionDetailHeaderContentView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    lateinit var binding: ViewTransactionDetailHeaderContentBinding

    /**
     * Inflation, attachment and lookups all finish inside init, so any caller touching binding or
     * content after construction finds binding assigned.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_transaction_detail_header_content, this, false)
            .apply {
                addView(this)
                val imageIcon = requireChild<AppCompatImageView>(this, R.id.image_icon)
                val textViewContent = requireChild<TextView>(this, R.id.text_view_content)
                binding = ViewTransactionDetailHeaderContentBinding(imageIcon, textViewContent)
            }
    }

    // Finds a required child of the inflated layout, failing with its resource name when it is absent
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    var content: String?
        set(value) { binding.textViewContent.text = value }
        get() = binding.textViewContent.text.toString()
}
