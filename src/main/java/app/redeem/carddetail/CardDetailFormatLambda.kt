/*
 * Wraps a fragment and decimal format symbols as a function that passes any value to
 * showBalanceWalletList with those symbols.
 */
package app.redeem.carddetail

import com.eldarel.partner.ui.redeem.carddetail.RedeemCardDetailFragment
import java.text.DecimalFormatSymbols

class CardDetailFormatLambda(private val fragment: RedeemCardDetailFragment, private val symbols: DecimalFormatSymbols):
        ((Any) -> Unit){
    override fun invoke(p1: Any) {
        fragment.showBalanceWalletList(p1, symbols)
    }
}
