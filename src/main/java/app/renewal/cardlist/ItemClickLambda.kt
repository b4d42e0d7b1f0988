/*
 * Forwards a clicked card to the adapter's own click callback, whatever that callback is.
 */
package app.renewal.cardlist

import app.model.ProgramCardModel

class ItemClickLambda(private val adapter: SubscriptionAdapter) :
    (ProgramCardModel) -> Unit {
    override fun invoke(cardProgram: ProgramCardModel) {
        adapter.onClickListener(cardProgram)
    }
}
