/*
 * Shows a titled value with a copy button and hands the current content text to copyCallback on
 * each click. initViews inflates the layout, fills binding and installs the click listener, and
 * title and content read and write the bound TextViews directly, so the copied text is whatever is
 * on screen at click time.
 */
package com.eldarel.partner.ui.history.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewTransactionDetailCopyableContentBinding
import id.tada.partner.R

class TransactionDetailCopyableContentView : ConstraintLayout {

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Assigned in initViews; title, content and the click listener all go through it, so none of
     * them can be used before initViews has finished.
     */
    lateinit var binding: ViewTransactionDetailCopyableContentBinding

    constructor(context: Context) : super(context) { initViews(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initViews(context) }

    fun initViews(context: Context?) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_transaction_detail_copyable_content, this, false)
            .apply {
                addView(this)
                val buttonCopy = requireChild<AppCompatButton>(this, R.id.buttonCopy)
                val textViewContent = requireChild<TextView>(this, R.id.text_view_content)
                val textViewTitle = requireChild<TextView>(this, R.id.text_view_title)
                binding = ViewTransactionDetailCopyableContentBinding(buttonCopy, textViewContent, textViewTitle)
            }

        // The listener reads copyCallback at click time, so a callback assigned after construction
        // is still used; with none set, a click does nothing.
        binding.buttonCopy.setOnClickListener {
            copyCallback?.invoke(content.orEmpty())
        }
    }

    // Finds a required child of the inflated layout, failing with its resource name when it is absent
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    var title: String?
        set(value) { binding.textViewTitle.text = value }
        get() = binding.textViewTitle.text.toString()

    var content: String?
        set(value) { binding.textViewContent.text = value }
        get() = binding.textViewContent.text.toString()

    var copyCallback: ((String) -> Unit)? = null

}
