/*
 * Adapts a (String) -> Unit PIN callback by passing each PIN, unchanged, to the redeem-point
 * fragment's verifyPin.
 */
package app.history.detail.redeemegift

import com.eldarel.partner.ui.history.detail.redeemegift.DetailRedeemPointFragment

internal class RedeemPointPinHandler(private val fragment: DetailRedeemPointFragment) : (String) -> Unit {

    override fun invoke(pin: String) {
        fragment.verifyPin(pin)
    }
}
