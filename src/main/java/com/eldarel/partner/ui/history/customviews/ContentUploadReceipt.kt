/*
 * Builds a receipt-upload block by inflating view_upload_receipt into itself and exposing its
 * photo button through a binding. Construction fails with a NullPointerException if any of the
 * three looked-up children is absent, so a layout missing one of them breaks when the view is
 * created rather than later.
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
import databinding.ViewUploadReceiptBinding
import id.tada.partner.R

class ContentUploadReceipt(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    lateinit var binding: ViewUploadReceiptBinding

    init {
        // Passing this as parent with attachToRoot false makes the inflater return the layout
        // root, sized with this view's layout params, and addView below then nests it as the only
        // child.
        LayoutInflater.from(context)
            .inflate(R.layout.view_upload_receipt, this, false)
            .apply {
                addView(this)
                requireChild<AppCompatImageView>(this, R.id.appCompatImageView)
                val buttonPhoto = requireChild<AppCompatButton>(this, R.id.buttonPhoto)
                requireChild<TextView>(this, R.id.textView12)
                // Only buttonPhoto is kept; the image and textView12 lookups serve as presence
                // checks.
                binding = ViewUploadReceiptBinding(buttonPhoto)
            }
    }

    // Finds a required child of the inflated layout, failing with its resource name when it is absent
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
