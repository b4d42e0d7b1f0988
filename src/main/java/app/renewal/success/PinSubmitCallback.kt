/*
 * Function adapter that passes each entered PIN string, together with the fragment, to
 * RenewalSuccessFragment.submitPin.
 */
package app.renewal.success

import com.eldarel.partner.ui.renewal.success.RenewalSuccessFragment

class PinSubmitCallback(private val fragment: RenewalSuccessFragment) : Function1<String, Unit> {
    override fun invoke(pin: String) {
        RenewalSuccessFragment.submitPin(fragment, pin)
    }
}
