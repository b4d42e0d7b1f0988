/*
 * Hosts four franchise screens in the flOrder container and swaps them as the bottom navigation
 * selection changes. Each tap builds a fresh fragment through its createInstance factory and
 * replaces whatever the container holds, so a screen's state is not kept when switching away.
 */
package com.eldarel.partner.ui.franchise

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.franchise.order.menu.OrderMenuFragment
import app.franchise.setting.FranchiseSettingFragment
import com.eldarel.partner.ui.franchise.history.FranchiseOrderHistoryFragment
import com.eldarel.partner.ui.franchise.order.FranchiseOrderFragment
import id.tada.partner.R
import kotlinx.android.synthetic.main.activity_franchise.*

class FranchiseActivity : BaseActivity() {
    // Replaces rather than adds, so the container holds one fragment at a time, and the
    // transaction is not put on the back stack.
    private fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.flOrder, fragment)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_franchise)
        bottomNav.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.mOrder -> replaceFragment(FranchiseOrderFragment.createInstance())
                R.id.mHistory -> replaceFragment(FranchiseOrderHistoryFragment.createInstance())
                R.id.mStock -> replaceFragment(OrderMenuFragment.createInstance())
                R.id.mSetting -> replaceFragment(FranchiseSettingFragment.createInstance())
                else -> return@setOnNavigationItemSelectedListener false
            }

            // Returning true marks the tapped item as selected; unknown ids return false above and
            // leave the selection unchanged.
            return@setOnNavigationItemSelectedListener true
        }
        // Fills the container on first open with the same screen the mOrder item shows.
        if (savedInstanceState == null) {
            replaceFragment(FranchiseOrderFragment.createInstance())
        }
    }
}
