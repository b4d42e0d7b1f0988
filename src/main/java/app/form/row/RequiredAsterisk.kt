/*
 * Builds styled field titles in which the colour covers only the two appended characters, never
 * the question.
 */
package app.form.row

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

// Appends a red " *" to the text when the field is required
fun String.addRequiredAsterisk(isRequired: Boolean): SpannedString =
    try {
        val builder = SpannableStringBuilder()
        builder.append(this)
        if (isRequired) {
            val span = ForegroundColorSpan(Color.RED)
            // Start is taken before appending, so for "Name" the span covers indices 4 to 6, the
            // space and the asterisk.
            val start = builder.length
            builder.append(" *")
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        SpannedString(builder)
    } catch (e: Exception) {
        e.printStackTrace()
        val builder = SpannableStringBuilder()
        builder.append(this)
        SpannedString(builder)
    }
