/*
 * Rejects an edit unless the resulting full text parses as an integer between min and max,
 * inclusive; returning null keeps the edit, while an empty string discards it.
 */
package app.shared

import android.text.InputFilter
import android.text.Spanned

class NumberRangeInputFilter(private val min: Int, private val max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            val input = Integer.parseInt(
                (dest.subSequence(0, dstart)
                    .toString() + source + dest.subSequence(dend, dest.length).toString())
            )
            // The bounds work in either order: min 10 with max 1 still accepts 5.
            if (if (max > min) min <= input && max >= input else max <= input && min >= input) return null
        } catch (nfe: NumberFormatException) {
            // Do nothing
        }
        return ""
    }
}
