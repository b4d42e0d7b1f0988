/*
 * Shows an empty-state placeholder. The constructor inflates view_empty_state, adds it as a child
 * and wraps its image and text views in an EmptyStateBinding, throwing if either view is missing.
 * Callers then set imageResource and textResource, whose setters push those resources to the bound
 * views.
 */
package com.eldarel.partner.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.EmptyStateBinding
import id.tada.partner.R
import util.ViewLookup

class EmptyStateView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var binding: EmptyStateBinding

    init {
        binding = LayoutInflater.from(this.context).inflate(R.layout.view_empty_state, this, false).run {
            addView(this)

            // Fail fast when the inflated layout lacks one of its required views
            var missingId = R.id.imageViewEmptyState
            val imageViewEmptyState = ViewLookup.findChildViewById<AppCompatImageView>(this, R.id.imageViewEmptyState)
            if (imageViewEmptyState != null) {
                // missingId advances only after the image lookup succeeds, so the message names
                // the first absent view.
                missingId = R.id.textViewEmptyState
                val textViewEmptyState = ViewLookup.findChildViewById<TextView>(this, R.id.textViewEmptyState)
                if (textViewEmptyState != null) {
                    return@run EmptyStateBinding(imageViewEmptyState, textViewEmptyState)
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    var imageResource: Int? = null
        set(value) {
            // A null value shows the default order drawable, but the backing field still keeps
            // null.
            binding.imageViewEmptyState.setImageResource(value ?: R.drawable.ic_empty_state_order_new)
            field = value
        }

    var textResource: Int? = null
        set(value) {
            // Same fallback as above: null shows label_empty_state_transaction while the field
            // stays null.
            binding.textViewEmptyState.setText(value ?: R.string.label_empty_state_transaction)
            field = value
        }
}
