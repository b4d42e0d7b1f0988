package util.text.style

import android.widget.TextView
import androidx.annotation.ColorRes
import extension.setTextColorRes

/**
 * Static form of the text colour helper, for callers that pass the view as an argument.
 */
object TextColorHelper {

    fun setTextColorRes(textView: TextView, @ColorRes colorRes: Int) {
        textView.setTextColorRes(colorRes)
    }
}
