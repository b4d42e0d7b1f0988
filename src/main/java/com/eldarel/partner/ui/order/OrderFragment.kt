/*
 * Shows the order area as a dialog fragment whose bottom navigation swaps a single child fragment
 * in the flOrder container. Each tab selection creates a new fragment that replaces the current
 * one, and the order list is shown first when the view is created.
 */
package com.eldarel.partner.ui.order

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.res.ids.ViewIds
import app.base.view.BaseDialogFragment
import app.order.history.OrderHistoryFragment
import app.order.hours.OrderSettingFragment
import app.order.list.OrderListFragment
import app.order.menu.picker.StockFragment
import id.tada.partner.R

class OrderFragment : BaseDialogFragment(R.layout.fragment_order) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning true marks the tapped item as selected; any unrecognised item id returns
        // false, so the bar keeps its previous selection.
        view.findViewById<BottomNavigationView>(ViewIds.bottomNav)
            .setOnNavigationItemSelectedListener {
                when (it.itemId) {
                    R.id.mOrder -> {
                        replaceFragment(OrderListFragment())
                    }
                    R.id.mHistory -> {
                        replaceFragment(OrderHistoryFragment())
                    }
                    R.id.mStock -> {
                        replaceFragment(StockFragment())
                    }
                    R.id.mSetting -> {
                        replaceFragment(OrderSettingFragment())
                    }
                    else -> return@setOnNavigationItemSelectedListener false
                }
                return@setOnNavigationItemSelectedListener true
            }

        // Calling replaceFragment directly does not trigger the listener above, so the first tab
        // is loaded here.
        replaceFragment(OrderListFragment())
    }

    /**
     * Uses the child fragment manager so the tab content belongs to this fragment rather than to
     * the activity.
     */
    fun replaceFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(R.id.flOrder, fragment).commit()
    }
}
