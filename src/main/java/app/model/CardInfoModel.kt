/*
 * Data holder for a card's title, its styled body text and a flag for the register button.
 */
package app.model

import android.text.SpannableStringBuilder
import android.text.Spanned

data class CardInfoModel(
    val title: String?,
    var body: Spanned?,
    val isButtonRegisterVisible: Boolean?
) {
    /**
     * Takes a plain String body and wraps it in a SpannableStringBuilder, and turns a null flag
     * into false.
     */
    constructor(title: String?, body: String?, isButtonRegisterVisible: Boolean? = false)
            : this(title, body?.let { SpannableStringBuilder.valueOf(it) }, isButtonRegisterVisible ?: false)
}
