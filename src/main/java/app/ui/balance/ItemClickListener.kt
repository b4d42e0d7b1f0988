/*
 * Sends the item at a fixed position to the host list's click handler.
 */
package app.ui.balance

import android.view.View

class ItemClickListener (
    private val owner: ItemHost,
    private val position: Int
): View.OnClickListener {
    override fun onClick(v: View?) = with(owner) { itemList.itemClick(itemList.items[position]) }
}
