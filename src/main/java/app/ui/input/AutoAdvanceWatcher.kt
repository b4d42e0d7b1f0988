/*
 * Moves focus to the given view once the watched text is exactly maxLength characters long, so
 * entry can flow from one fixed-length field to the next.
 */
package app.ui.input

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class AutoAdvanceWatcher(
    private val view: TextInputEditText,
    private val maxLength: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        // Exact equality means a change that jumps past maxLength, such as a long paste, does not
        // move focus.
        if (text.length == maxLength) {
            view.requestFocus()
        }
    }

}
