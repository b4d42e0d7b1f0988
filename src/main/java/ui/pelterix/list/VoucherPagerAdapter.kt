/*
 * Supplies the ViewPager2 pages. It creates one VoucherListFragment2 per entry in tabTitles,
 * passes each its title through the ARG_TITLE argument and gives all of them the same click
 * callback.
 */
package ui.pelterix.list

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.eldarel.partner.datasource.remote.models.Egift

class VoucherPagerAdapter(
    val activity: AppCompatActivity,
    private val onItemClick: (Egift) -> Unit
) : FragmentStateAdapter(activity) {


    override fun getItemCount(): Int= tabTitles.size

    override fun createFragment(position: Int): Fragment {
        val title = tabTitles[position]
        return VoucherListFragment2 {
            onItemClick(it)
        }.apply {
            arguments = Bundle().apply {
                putString("ARG_TITLE", title)
            }
        }
    }

    companion object {
        /**
         * List order sets the tab positions. The list fragment and the tab configurator both match
         * these exact strings.
         */
        val tabTitles = listOf("SINGLE E-VOUCHER", "PACKAGE E-VOUCHER")
    }
}
