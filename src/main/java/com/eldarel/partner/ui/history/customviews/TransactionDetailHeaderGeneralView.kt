/*
 * Presents a general transaction header with title, subtitle and amount labels, inflated from
 * view_transaction_detail_header_title_general during construction. Each text property writes
 * straight to its label and reads the shown text back, while amountTextColor passes its value to
 * applyTextColor on the amount label and remembers it.
 */
package com.eldarel.partner.ui.history.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewTransactionDetailHeaderTitleGeneralBinding
import id.tada.partner.R
import utils.applyTextColor

class TransactionDetailHeaderGeneralView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    lateinit var binding: ViewTransactionDetailHeaderTitleGeneralBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_transaction_detail_header_title_general, this, false)
                .apply {
                    addView(this)
                    // include5 only has to exist; the binding keeps the three labels.
                    requireChild<View>(this, R.id.include5)
                    val labelAmount = requireChild<TextView>(this, R.id.label_amount)
                    val labelSubtitle = requireChild<TextView>(this, R.id.label_subtitle)
                    val labelTitle = requireChild<TextView>(this, R.id.label_title)
                    binding = ViewTransactionDetailHeaderTitleGeneralBinding(labelAmount, labelSubtitle, labelTitle)
                }
    }

    // Finds a required child of the inflated layout, failing with its resource name when it is absent
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    var amount: String?
        set(value) { binding.labelAmount.text = value }
        get() = binding.labelAmount.text.toString()

    var subtitle: String?
        set(value) { binding.labelSubtitle.text = value }
        get() = binding.labelSubtitle.text.toString()

    var title: String?
        set(value) { binding.labelTitle.text = value }
        get() = binding.labelTitle.text.toString()

    /**
     * The default 0 is never passed to applyTextColor, so the amount label keeps its existing
     * colour until the first assignment, and the getter returns the last value set.
     */
    var amountTextColor: Int = 0
        set(value) {
            binding.labelAmount.applyTextColor(value)
            field = value
        }
}
