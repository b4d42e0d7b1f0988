/*
 * Forwards the entered PIN to the success fragment so it can void the transaction.
 */
package app.redeem.success.callbacks

import com.eldarel.partner.ui.redeem.redeemsuccess.RedeemSuccessFragment

class PinEnteredListener(private val fragment: RedeemSuccessFragment) : (String) -> Unit {
    override fun invoke(pin: String) {
        fragment.voidTransaction(pin)
    }
}
