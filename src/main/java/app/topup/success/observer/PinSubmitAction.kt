/*
 * Forwards an entered PIN string unchanged to the fragment's voidWithPin, so it can be passed
 * wherever a (String) -> Unit callback is expected.
 */
package app.topup.success.observer

import com.eldarel.partner.ui.topup.topupsuccess.TopUpSuccessFragment

class PinSubmitAction(private val fragment: TopUpSuccessFragment) : (String) -> Unit {

    override fun invoke(pin: String) {
        fragment.voidWithPin(pin)
    }
}
