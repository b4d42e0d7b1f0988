/*
 * Shows an order notice with an info icon, an optional table-number line and a confirmation
 * message, all inflated into this view. Setting tableNumber toggles the table line and also
 * rewires the message's constraints inside container through a ConstraintSet. With a table number
 * the message sits below the icon; without one it sits beside it. bodyMessage and
 * confirmationVisible both set the message's visibility, so whichever is assigned last decides it.
 */
package com.eldarel.partner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.common.ui.util.dimension.dpToPx
import id.tada.partner.R
import kotlinx.android.synthetic.main.content_order_table_info.view.*

class OrderNoticeView : ConstraintLayout{

    constructor(context: Context) : super(context){
        inflateContent(context)
    }

    constructor(context: Context, attr : AttributeSet?) : super(context, attr){
        inflateContent(context)
    }

    constructor(context: Context, attr : AttributeSet?, defStyleAttr : Int) : super(context, attr, defStyleAttr){
        inflateContent(context)
    }

    private fun inflateContent(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.content_order_table_info, this, true)
    }

    // The getter returns the formatted template text, not the raw value that was set.
    var tableNumber: String?
        get() = textTableNumber.text.toString()
        set(value) {
            // Without a table number the message sits beside the icon, otherwise below it.
            if (value.isNullOrBlank()) {
                textTableNumber.visibility = View.GONE
                ConstraintSet().apply {
                    // Cloning copies the container's current constraints, so only the two
                    // connections below change when applied.
                    clone(container)
                    connect(
                        R.id.textConfirmation,
                        ConstraintSet.START,
                        R.id.icon_info,
                        ConstraintSet.END,
                        context.dpToPx(12f).toInt()
                    )
                    connect(
                        R.id.textConfirmation,
                        ConstraintSet.TOP,
                        R.id.icon_info,
                        ConstraintSet.TOP,
                        0
                    )
                    applyTo(container)
                }
            } else {
                textTableNumber.visibility = View.VISIBLE
                ConstraintSet().apply {
                    clone(container)
                    connect(
                        R.id.textConfirmation,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                        context.dpToPx(12f).toInt()
                    )
                    // The message's top is tied to the icon's bottom with a 12 dp gap, which
                    // places the message below the icon.
                    connect(
                        R.id.textConfirmation,
                        ConstraintSet.TOP,
                        R.id.icon_info,
                        ConstraintSet.BOTTOM,
                        context.dpToPx(12f).toInt()
                    )
                    applyTo(container)
                }
            }
            // The formatted text is written even when the line is hidden, so the getter still
            // returns template output.
            textTableNumber.text = context.getString(R.string.template_table_number).format(value)
        }

    var bodyMessage: String?
        get() = textConfirmation.text.toString()
        set(value) {
            // Blank input hides the message without clearing it, so the getter keeps returning the
            // previous text.
            if (value.isNullOrBlank()) {
                textConfirmation.visibility = View.GONE
            } else {
                textConfirmation.visibility = View.VISIBLE
                textConfirmation.text = value
            }
        }

    var confirmationVisible: Boolean
        get() = textConfirmation.visibility == View.VISIBLE
        set(value) {
            // Only visibility changes here. Showing the message after a blank bodyMessage shows
            // whatever text it held before.
            textConfirmation.visibility = if (value) View.VISIBLE else View.GONE
        }

}
