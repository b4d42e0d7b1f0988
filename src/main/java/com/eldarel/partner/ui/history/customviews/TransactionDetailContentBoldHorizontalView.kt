/*
 * Shows a title and content pair in one row, inflating its layout from either constructor and
 * sizing both texts from textSize. All setup lives in initViews: it attaches the layout, fills
 * binding, then gives both labels a size of 16 or 14.
 */
package com.eldarel.partner.ui.history.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewTransactionDetailContentBoldHorizontalBinding
import id.tada.partner.R

class TransactionDetailContentBoldHorizontalView : ConstraintLayout {

    enum class TextSize { SMALL, LARGE }

    lateinit var binding: ViewTransactionDetailContentBoldHorizontalBinding

    /**
     * Read only inside initViews; its initializer has already run when the constructors call
     * initViews, so the texts start at 14, and assigning it later does not resize them by itself.
     */
    var textSize: TextSize = TextSize.SMALL

    constructor(context: Context) : super(context) { initViews(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initViews(context) }

    fun initViews(context: Context?) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_transaction_detail_content_bold_horizontal, this, false)
            .apply {
                addView(this)
                val textViewContent = requireChild<TextView>(this, R.id.text_view_content)
                val textViewTitle = requireChild<TextView>(this, R.id.text_view_title)
                binding = ViewTransactionDetailContentBoldHorizontalBinding(textViewContent, textViewTitle)
            }

        // LARGE gives 16 to both labels; SMALL, the only other value, falls to else and gives 14.
        // Plain float sizes set on a TextView are in scaled pixels.
        when(textSize) {
            TextSize.LARGE -> {
                binding.textViewContent.textSize = 16f
                binding.textViewTitle.textSize = 16f
            }
            else -> {
                binding.textViewContent.textSize = 14f
                binding.textViewTitle.textSize = 14f
            }
        }
    }

    // Finds a required child of the inflated layout, failing with its resource name when it is absent
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
