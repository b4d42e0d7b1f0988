/*
 * On SKU selection, first clears the fragment's current focus, then removes the item at that
 * position from the item adapter, if there is one.
 */
package app.topup.amount.listeners

import com.eldarel.partner.models.SkuItem
import com.eldarel.partner.ui.topup.topupamount.TopUpAmountFragment

class SkuSelectAction(private val amountFragment: TopUpAmountFragment) :
    (SkuItem, Int) -> Unit {
    override fun invoke(skuItem: SkuItem, position: Int) {
        amountFragment.clearCurrentFocus()

        amountFragment.itemAdapter?.removeItem(position)
    }
}
