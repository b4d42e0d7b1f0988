/*
 * Supplies one OrderListFragment page per entry in statusOrderTabs for a ViewPager2.
 */
package app.order.list2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.franchise.order.coroutines.OrderListFragment
import id.tada.partner.R

class OrderPagerAdapter(
  activity: FragmentActivity,
  val statusOrderTabs: List<String>
) : FragmentStateAdapter(activity) {

  override fun getItemCount(): Int = statusOrderTabs.size

  override fun createFragment(position: Int): Fragment {
    // Each page gets a new fragment whose arguments carry its tab string as ARGS_ORDER_TYPE, plus
    // the same empty-state drawable and text for every tab.
    val fragment = OrderListFragment()
    fragment.arguments = Bundle()
        .apply {
          val tab = statusOrderTabs[position]
          putString("ARGS_ORDER_TYPE", tab)
          putInt("ARGS_EMPTY_DRAWABLE", R.drawable.ic_empty_state_order_new)
          putInt("ARGS_EMPTY_STRING", R.string.label_empty_state_transaction)
        }
    return fragment
  }
}
