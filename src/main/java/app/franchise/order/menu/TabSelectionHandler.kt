package app.franchise.order.menu

import com.google.android.material.tabs.TabLayout

class TabSelectionHandler(val fragment: OrderMenuFragment) : TabLayout.d {

    override fun c(tab: TabLayout.g?) {
        try {
            // the tab's tag holds the category id
            val tag = tab?.a?.toString()
            // A missing tag selects category 0; a non-numeric tag throws and is caught, so no
            // category is selected.
            val categoryId = tag?.toInt() ?: 0
            fragment.selectCategory(categoryId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun a(tab: TabLayout.g?) {
    }

    override fun b(tab: TabLayout.g?) {
    }
}
