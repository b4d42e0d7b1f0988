/*
 * A text view whose setHtmlText parses an HTML string and shows the styled result.
 */
package com.eldarel.partner.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

/** A TextView that shows simple HTML (bold, line breaks). */
class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setHtmlText(html: String) {
        // Legacy mode separates block elements with blank lines; the parsed text replaces whatever
        // was shown before.
        text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
