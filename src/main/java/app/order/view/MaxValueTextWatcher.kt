/*
 * Removes the last typed character whenever an all-digit entry reaches maxValue, so the field
 * stays below that limit.
 */
package app.order.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

/**
 * Limit max value
 *
 * Int maxValue
 */
class MaxValueTextWatcher(private val maxValue: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        val strInput = editable.toString()
        if (TextUtils.isEmpty(strInput)) {
            return
        }
        if (TextUtils.isDigitsOnly(strInput)) {
            // Numbers too large for Int count as over the limit. Deleting re-triggers this
            // watcher, so a pasted 1234 with maxValue 100 shrinks to 123, then 12.
            if ((strInput.toIntOrNull() ?: Int.MAX_VALUE) >= maxValue) {
                editable.delete(editable.length - 1, editable.length)
            }
        }
    }
}
