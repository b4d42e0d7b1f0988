/*
 * Compound date-of-birth field made of day, month and year inputs, a label and an info line below
 * them. init inflates the layout, applies the optional label attribute and hides the info line. It
 * then links each input to its neighbours with text watchers: day and month forward to the next
 * input, and month and year back to the previous one. The year input is bounded by the year
 * captured when the view is built. BirthdayFocusListener receives this view with an index, 0 for
 * day and 1 for month, and birthdayModel is a public slot this class does not read itself.
 */
package com.eldarel.partner.view

import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.main.core.StyleIds
import app.res.ids.ViewIds
import app.ui.input.AutoAdvanceWatcher
import app.ui.input.BackspaceWatcher
import app.ui.input.DayInputWatcher
import app.ui.input.MonthInputWatcher
import app.order.view.BirthdayTextWatcher
import app.order.view.MaxValueTextWatcher
import com.google.android.material.textfield.TextInputEditText
import id.tada.partner.R
import java.util.Calendar
import unnamed.BirthdayFocusListener

class BirthdayInputTextView : ConstraintLayout {
    interface BirthdayInputListener {
        fun onInputCompleted()
        fun onDateSelected(day: Int, month: Int, year: Int)
        fun onDateTextChanged(day: String, month: String, year: String)
        fun onInputCleared()
    }

    /**
     * Evaluated once at construction, so later reads keep returning that same year; it is the
     * bound handed to the year's MaxValueTextWatcher.
     */
    val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)

    var birthdayModel: BirthdayTextWatcher? = null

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
        inflate(context, R.layout.layout_birthday_input_text, this)
        // The label is applied only when XML attributes exist, so the single-argument constructor
        // leaves the label the layout defines.
        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(attributeSet, StyleIds.BirthdayInputTextView).apply {
                setLabel(getString(0))
                recycle()
            }
        }

        // Starts with the info line hidden, because a null message takes the GONE branch of
        // setInfo.
        setError(null)

        // attachment listener
        findViewById<TextInputEditText>(ViewIds.etDay).addTextChangedListener(DayInputWatcher())
        val etDay = findViewById<TextInputEditText>(ViewIds.etDay)
        val etMonth = findViewById<TextInputEditText>(ViewIds.etMonth)
        val etYear = findViewById<TextInputEditText>(ViewIds.etYear)

        // TextView runs watchers in the order they were added, so the DayInputWatcher attached
        // above sees each change before this one, which is given the month input and 2.
        etDay.addTextChangedListener(
            AutoAdvanceWatcher(
                etMonth,
                2
            )
        )
        etDay.onFocusChangeListener = BirthdayFocusListener(0, this)
        etMonth.addTextChangedListener(MonthInputWatcher())
        etMonth.addTextChangedListener(
            AutoAdvanceWatcher(
                etYear,
                2
            )
        )
        // The year input gets no forward watcher because it is last; month and year each point
        // back to the input before them.
        etMonth.addTextChangedListener(BackspaceWatcher(previousView = etDay))
        etMonth.onFocusChangeListener = BirthdayFocusListener(1, this)
        etYear.addTextChangedListener(MaxValueTextWatcher(currentYear))
        etYear.addTextChangedListener(BackspaceWatcher(previousView = etMonth))
    }

    fun setError(error: String?) {
        // An error is just info text in the well_read color; a null or blank error hides the line.
        setInfo(error, R.color.well_read)
    }

    fun setLabel(label: String?) {
        findViewById<AppCompatTextView>(ViewIds.lbBirthday).text = label
    }

    fun setLabel(label: SpannedString?) {
        findViewById<AppCompatTextView>(ViewIds.lbBirthday).text = label
    }

    fun setInfo(info: String?, @ColorRes color: Int) {
        // Whitespace-only text also counts as blank, e.g. setInfo("  ", c) hides the line instead
        // of showing spaces.
        if (info.isNullOrBlank())
            findViewById<AppCompatTextView>(ViewIds.lbInfo).visibility = View.GONE
        else {
            with(findViewById<AppCompatTextView>(ViewIds.lbInfo)) {
                // color is a resource id, resolved against this view's context before it is
                // applied.
                setTextColor(ContextCompat.getColor(context, color))
                visibility = View.VISIBLE
                text = info
            }
        }
    }
}
