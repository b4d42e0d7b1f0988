/*
 * Handles a card chosen from the renewal list. A card whose subscription has no price tag gets an
 * error message. Otherwise its card detail is requested from the fragment's view model, and the
 * result is handed to RenewalStateObserver.
 */
package app.renewal.cardlist

import app.model.ProgramCardModel
import com.eldarel.partner.ui.renewal.cardlist.RenewalCardListFragment
import com.eldarel.partner.utils.showMessage
import id.tada.partner.R

class FetchCardDetailLambda(private val fragment: RenewalCardListFragment) :
    (ProgramCardModel) -> Unit {

    override fun invoke(cardProgram: ProgramCardModel) {
        val priceTag: String? = cardProgram.subscription?.priceTag
        // A card without a subscription price tag cannot be renewed
        if (priceTag.isNullOrEmpty()) {
            fragment.showMessage(fragment.getString(R.string.error_card_is_not_subscription))
        } else {
            val cardNumber = cardProgram.card?.cardNumber
            // A null card number skips the request silently, with no message.
            cardNumber?.let {
                fragment.viewModel
                    .getCardDetail(cardNumber = it)
                    .observe(
                        fragment.viewLifecycleOwner,
                        RenewalStateObserver(fragment)
                    )
            }
        }
    }
}
