/*
 * Passes a click to the adapter's remove callback with the stored item and position, but only if
 * more rows than one exist.
 */
package app.sku.ui

import android.view.View

class RemoveClickListener constructor(
    val adapter: SkuEditAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (adapter.itemCount > 1 && position < adapter.itemCount) {
            adapter.removeClickListener(adapter.items[position], position)
        }
    }
}
