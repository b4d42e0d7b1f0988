/*
 * Input filter that lets a text field take only letters and space characters.
 */
package app.form.row

import android.text.InputFilter
import android.text.Spanned

object NameInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (i in start until end) {
            if (!Character.isLetter(source[i]) && !Character.isSpaceChar(source[i])) {
                // Returning an empty string drops the whole insertion, so pasting "Ann2" adds
                // nothing.
                return ""
            }
        }

        // Null keeps the edit as typed.
        return null
    }
}
