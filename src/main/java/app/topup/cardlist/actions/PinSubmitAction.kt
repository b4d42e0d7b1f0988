package app.topup.cardlist.actions

import app.model.ProgramCardModel
import com.eldarel.partner.ui.topup.cardlist.TopUpCardListFragment

/**
 * Registers the given program with the PIN that was entered.
 */
class PinSubmitAction(private val cardListFragment: TopUpCardListFragment,
                      private val cardItem: ProgramCardModel) : (String) -> Unit {
    /**
     * Called with the entered PIN. The program and the PIN are passed on unchanged.
     */
    override fun invoke(pin: String) {
        cardListFragment.registerMembership(cardItem, pin)
    }
}
