/*
 * Moves focus back to the previous field when a deletion empties the watched field, using a flag
 * set in beforeTextChanged and read in afterTextChanged.
 */
package app.ui.input

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class BackspaceWatcher(
    private val previousView: TextInputEditText
) : TextWatcher {
    private var deleting = false
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Backspace on one character gives count 1 and after 0, so deleting is true; typing gives
        // count 0 and after 1, so it is false.
        deleting = count > after
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        if (text.length == 0 && deleting) {
            previousView.requestFocus()
        }
    }


}
