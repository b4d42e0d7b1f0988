/*
 * Shows an empty-search placeholder. It inflates view_empty_search into this ConstraintLayout,
 * then checks that its image and text views exist, so a broken layout throws when the view is
 * constructed.
 */
package com.eldarel.partner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import id.tada.partner.R
import util.ViewLookup

class EmptySearchView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        // With attachToRoot false the inflated root is returned and added explicitly; inside run,
        // this refers to that root.
        LayoutInflater.from(context).inflate(R.layout.view_empty_search, this, false).run {
            addView(this)

            // Fail fast when the inflated layout lacks one of its required views
            var missingId = R.id.imageView8
            if (ViewLookup.findChildViewById<ImageView>(this, R.id.imageView8) != null) {
                missingId = R.id.textView16
                if (ViewLookup.findChildViewById<TextView>(this, R.id.textView16) != null) {
                    // Both views were found, so run returns normally instead of reaching the
                    // throw.
                    return@run
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }
}
