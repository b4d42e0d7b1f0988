/*
 * Turns a selected tab into a category choice on the order menu fragment by reading the tab's tag
 * as an integer category id.
 */
package app.franchise.order.menu

import com.google.android.material.tabs.TabLayout

class TabSelectionHandler(val fragment: OrderMenuFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        try {
            // the tab's tag holds the category id
            val tag = tab?.tag?.toString()
            // A null tab or tag falls back to category 0.
            val categoryId = tag?.toInt() ?: 0
            fragment.selectCategory(categoryId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
