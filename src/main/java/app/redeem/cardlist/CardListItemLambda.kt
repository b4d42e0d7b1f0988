/*
 * Turns a tapped program card into a card detail fetch by its number, doing nothing when the card
 * or its number is null.
 */
package app.redeem.cardlist

import app.model.ProgramCardModel
import com.eldarel.partner.ui.redeem.cardlist.RedeemCardListFragment

class CardListItemLambda(private val fragment: RedeemCardListFragment):
        ((ProgramCardModel) -> Unit){
    override fun invoke(p1: ProgramCardModel) {
        p1.card?.cardNumber?.let { fragment.fetchCardDetail(it) }
    }
}
