/*
 * Compound view that inflates a label-and-value layout into itself and exposes the two child text
 * views as properties. Each constructor ends in init, which inflates the layout and then reads the
 * first styled attribute as the initial label. The amount, label and textAmountColor properties
 * hold no state of their own. Every read and write looks the child TextView up by id, so they work
 * only after init has inflated the layout.
 */
package com.eldarel.partner.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.main.core.StyleIds
import app.res.ids.ViewIds
import id.tada.partner.R
import org.jetbrains.anko.textColorResource

class AmountTextView : LinearLayout {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated children become children of this view, which the
        // findViewById lookups in the properties rely on.
        LayoutInflater.from(context).inflate(R.layout.text_view_amount, this, true)
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            StyleIds.AmountTextView,
            0,
            0
        )

        try {
            // Index 0 is the first attribute in the StyleIds.AmountTextView array. A missing
            // attribute or null attrs gives null, which is stored as an empty label.
            label = typedArray.getString(0) ?: ""
        } finally {
            // Recycling in finally releases the TypedArray even if setting the label throws.
            typedArray.recycle()
        }
    }

    var amount: String
        get() = findViewById<TextView>(ViewIds.tvValue).text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.tvValue).text = value
        }

    var label: String
        get() = findViewById<TextView>(ViewIds.tvLabel).text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.tvLabel).text = value
        }

    // The setter takes a color resource id, the getter returns the resolved color
    var textAmountColor: Int
        get() = findViewById<TextView>(ViewIds.tvValue).currentTextColor
        set(color) {
            findViewById<TextView>(ViewIds.tvValue).textColorResource = color
        }
}
