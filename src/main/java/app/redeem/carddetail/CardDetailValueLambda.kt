/*
 * Adapts the fragment's navigateToRedeemAmount into a function that passes any value on unchanged.
 */
package app.redeem.carddetail

import com.eldarel.partner.ui.redeem.carddetail.RedeemCardDetailFragment

class CardDetailValueLambda(private val fragment: RedeemCardDetailFragment):
        ((Any) -> Unit){
    override fun invoke(p1: Any) {
        fragment.navigateToRedeemAmount(p1)
    }
}
