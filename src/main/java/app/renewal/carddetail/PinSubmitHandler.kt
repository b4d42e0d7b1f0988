/*
 * Passes each PIN it receives to the fragment's submitRenewal, along with the card number given at
 * construction.
 */
package app.renewal.carddetail

import com.eldarel.partner.ui.renewal.carddetail.RenewalCardDetailFragment

class PinSubmitHandler(
    private val fragment: RenewalCardDetailFragment,
    private val cardNumber: String?
) : (String) -> Unit {
    override fun invoke(pin: String) {
        fragment.submitRenewal(cardNumber, pin)
    }
}
