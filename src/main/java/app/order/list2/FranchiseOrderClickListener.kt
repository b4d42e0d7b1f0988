/*
 * On a row tap, looks up the order at the position given when the row was bound and passes it to
 * the adapter's onItemClickListener.
 */
package app.order.list2

import android.view.View

class FranchiseOrderClickListener(
  private val adapter: FranchiseOrderAdapter,
  private val position: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    val item = adapter.orders[position]
    adapter.onItemClickListener(item)
  }
}
