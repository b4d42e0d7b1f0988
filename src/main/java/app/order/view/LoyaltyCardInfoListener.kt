/*
 * Forwards the card info view's register click to the loyalty sheet's listener, when set.
 */
package app.order.view

import com.eldarel.partner.view.CardInfoView
import com.eldarel.partner.view.LoyaltyBottomSheetView

internal class LoyaltyCardInfoListener(
    private val view: LoyaltyBottomSheetView
) : CardInfoView.CardInfoListener {

    override fun onRegisterClick() {
        view.listener?.onRegisterClick()
    }
}
