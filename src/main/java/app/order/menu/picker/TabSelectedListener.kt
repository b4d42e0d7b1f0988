/*
 * Forwards category tab selections to StockFragment.selectCategory and ignores reselect and
 * unselect events.
 */
package app.order.menu.picker

import com.google.android.material.tabs.TabLayout

internal class TabSelectedListener(private val fragment: StockFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab or tag selects category 0. A tag whose text is not an integer throws here, is
        // only logged, and leaves the category unchanged.
        try {
            // The tab's tag holds the category id
            fragment.selectCategory(tab?.tag?.toString()?.toInt() ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }
}
