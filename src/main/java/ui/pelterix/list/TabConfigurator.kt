/*
 * Supplies tab labels to a TabLayoutMediator. It maps each position to a key in
 * VoucherPagerAdapter.tabTitles, then turns that key into a localized string resource.
 */
package ui.pelterix.list

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.partner.ui.pelterix.list.VoucherListFragment
import id.tada.partner.R

class TabConfigurator(private val fragment: VoucherListFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // When the fragment's eGiftPagerAdapter is null, let yields null and the tab gets no text.
        tab.text = fragment.eGiftPagerAdapter?.let {
            when (VoucherPagerAdapter.Companion.tabTitles.get(position)) {
                "SINGLE E-VOUCHER" -> it.activity.getString(R.string.title_tab_single_voucher)
                "PACKAGE E-VOUCHER" -> it.activity.getString(R.string.title_tab_package_voucher)
                else -> "Unidentified"
            }
        }
    }
}
