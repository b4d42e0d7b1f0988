/*
 * On SKU selection, hides the keyboard and removes the item at that position from the fragment's
 * adapter when one is set.
 */
package app.redeem.amount.callbacks

import com.eldarel.partner.models.SkuItem
import com.eldarel.partner.ui.redeem.redeemamount.RedeemAmountFragment

class SkuSelectedListener(private val fragment: RedeemAmountFragment) : (SkuItem, Int) -> Unit {
    override fun invoke(skuItem: SkuItem, position: Int) {
        fragment.hideKeyboard()
        fragment.adapter?.removeItem(position)
    }
}
