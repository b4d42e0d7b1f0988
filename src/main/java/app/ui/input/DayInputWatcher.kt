/*
 * Normalizes a day-of-month field as the user types, adding a leading zero or trimming values too
 * large for a day.
 */
package app.ui.input

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class DayInputWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    // Pads days 4 to 9 with a leading zero and drops the last digit of values above 31
    override fun afterTextChanged(e: Editable) {
        val input = e.toString()
        if (!TextUtils.isEmpty(input) && TextUtils.isDigitsOnly(input)) {
            val day = Integer.parseInt(input)
            when (day) {
                in 4..9 -> if (input.length == 1) {
                    e.insert(0, "0")
                }
                in 32..Int.MAX_VALUE -> {
                    // Typing 35 drops the 5, leaving 3; the edit runs this watcher again, and 3 is
                    // left unchanged.
                    e.delete(e.length - 1, e.length)
                }
            }
        }
    }

}
