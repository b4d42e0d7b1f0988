package utils

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Sets the text colour from a colour resource.
 */
fun TextView.applyTextColor(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}
