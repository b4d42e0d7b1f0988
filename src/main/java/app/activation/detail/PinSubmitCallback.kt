/*
 * Passes each entered PIN to the fragment's submitPin, as a plain (String) -> Unit callback.
 */
package app.activation.detail

import com.eldarel.partner.ui.activation.detail.CardActivationDetailFragment

class PinSubmitCallback(
    val fragment: CardActivationDetailFragment
) : (String) -> Unit {
    override fun invoke(pin: String) {
        fragment.submitPin(pin)
    }
}
