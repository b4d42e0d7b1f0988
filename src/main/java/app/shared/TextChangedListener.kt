/*
 * TextWatcher that hands the whole current text to the given lambda on each change; the before and
 * after callbacks do nothing, and null text is skipped.
 */
package app.shared

import android.text.Editable
import android.text.TextWatcher

class TextChangedListener(private val listener: (CharSequence) -> Unit) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Do nothing
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.also { listener(it) }
    }
}
