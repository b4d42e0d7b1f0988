/*
 * Presents a centred header with a title and a subtitle, inflated from
 * view_transaction_detail_header_title_center during construction. title writes label_title and
 * content writes label_subtitle, and both getters read the current label text back rather than a
 * stored value.
 */
package com.eldarel.partner.ui.history.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewTransactionDetailHeaderTitleCenterBinding
import id.tada.partner.R

class TransactionDetailHeaderCenterView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    lateinit var binding: ViewTransactionDetailHeaderTitleCenterBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_transaction_detail_header_title_center, this, false)
            .apply {
                addView(this)
                // include5 has to be present but is not kept in the binding.
                requireChild<View>(this, R.id.include5)
                val labelSubtitle = requireChild<TextView>(this, R.id.label_subtitle)
                val labelTitle = requireChild<TextView>(this, R.id.label_title)
                binding = ViewTransactionDetailHeaderTitleCenterBinding(labelSubtitle, labelTitle)
            }
    }

    // Finds a required child of the inflated layout, failing with its resource name when it is absent
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Backs onto label_subtitle, so setting it replaces the subtitle text shown under the title.
     */
    var content: String?
        set(value) { binding.labelSubtitle.text = value }
        get() = binding.labelSubtitle.text.toString()

    var title: String?
        set(value) { binding.labelTitle.text = value }
        get() = binding.labelTitle.text.toString()

}
