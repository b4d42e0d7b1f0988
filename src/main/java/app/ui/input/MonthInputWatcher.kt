/*
 * Normalizes a month field as the user types, adding a leading zero or trimming values above 12.
 */
package app.ui.input

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class MonthInputWatcher(
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    // Pads months 2 to 9 with a leading zero and drops the last digit of values above 12
    override fun afterTextChanged(e: Editable) {
        val input = e.toString()
        if (!TextUtils.isEmpty(input) && TextUtils.isDigitsOnly(input)) {
            val month = Integer.parseInt(input)
            when (month) {
                in 2..9 -> {
                    // Typing 2 becomes 02, while a lone 1 stays because 10 to 12 may follow; the
                    // insert re-runs this watcher, and 02 has length 2.
                    if (input.length == 1) e.insert(0, "0")
                }
                in 13..Int.MAX_VALUE -> {
                    // Typing 15 drops the 5, leaving 1; the change re-runs this watcher, which
                    // leaves 1 unchanged.
                    e.delete(e.length - 1, e.length)
                }
            }
        }
    }

}
