/*
 * Supplies a ViewPager2 with one OrderListFragment per entry of PAGE_TYPES, in that order. It
 * keeps each created fragment by position so the host can reach it.
 */
package app.order.list.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OrderPagerAdapter(internal val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Filled only by createFragment; a position is absent until its page is first created, and a
     * recreated page overwrites the entry.
     */
    private val fragments = mutableMapOf<Int, OrderListFragment>()

    override fun getItemCount(): Int = PAGE_TYPES.size

    override fun createFragment(position: Int): Fragment {
        val pageType = PAGE_TYPES[position]
        return OrderListFragment.newInstance(pageType)
            .run {
                fragments[position] = this
                this
            }
    }

    /** The page fragment created for [position], if it exists yet. */
    fun getPageFragment(position: Int): OrderListFragment? = fragments[position]


    companion object {
        /**
         * List order sets the tab positions, and each string must equal a page-type constant in
         * OrderListFragment.
         */
        val PAGE_TYPES = listOf("NEW", "ON_PROCESS", "ON_DELIVERY", "COMPLETED", "DECLINED")
    }

}
