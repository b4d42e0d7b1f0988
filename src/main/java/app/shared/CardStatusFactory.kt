/*
 * Builds the card status model for a phone number, with a description parsed as HTML.
 */
package app.shared

import android.content.Context
import androidx.core.text.HtmlCompat
import app.model.CardInfoModel
import id.tada.partner.R

internal object CardStatusFactory {
    fun createCardStatus(context: Context, phoneNumber: String, isRegistered: Boolean, isIntegration: Boolean?): CardInfoModel {
        val description = when {
            isRegistered -> String.format(context.getString(R.string.template_card_status_unregistered_card_desc), phoneNumber)
            else -> String.format(context.getString(R.string.template_card_status_unregistered_card_desc_only), phoneNumber)
        }

        // The title is set only when isIntegration is exactly true; false and null both leave it
        // null.
        return CardInfoModel(
                if(isIntegration == true) context.getString(R.string.card_status_unregistered) else null,
                HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY),
                isRegistered
        )
    }
}
