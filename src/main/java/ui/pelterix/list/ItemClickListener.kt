/*
 * Passes the Egift for a clicked row, read from the adapter's current items, to its
 * onItemClickListener.
 */
package ui.pelterix.list

import android.view.View

class ItemClickListener(private val adapter: VoucherListAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.run { onItemClickListener.invoke(items[position]) }
    }
}
