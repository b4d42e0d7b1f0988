/*
 * Hosts a tabbed list of franchise orders split by status: a ViewPager2 fed by OrderPagerAdapter,
 * with a TabLayout bound to it through TabLayoutMediator. Each tab gets a custom view that shows
 * an uppercase status label and a count badge. A view model shared with the host activity supplies
 * several LiveData lists, and each list drives one tab's badge. Order data is reloaded in onResume
 * and on swipe-to-refresh. The refresh spinner follows the loading state of errorEvent.
 */
package com.eldarel.partner.ui.franchise.order

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import app.shared.AnalyticManager
import app.franchise.order.coroutines.FranchiseOrderViewModel
import com.eldarel.partner.ui.franchise.FranchiseActivity
import app.order.list2.OrderPagerAdapter
import com.eldarel.partner.ui.franchise.search.SearchFranchiseOrderActivity
import id.tada.partner.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class FranchiseOrderFragment :
    BaseDialogFragment(R.layout.fragment_franchise_order) {

    /**
     * Stays null if there is no activity when the view is created; the tab labels read through it
     * then come out null.
     */
    private var pageAdapter: OrderPagerAdapter? = null

    /**
     * Scoped to the host activity, so any other screen of that activity that uses this view model
     * sees the same order state.
     */
    private val viewModel: FranchiseOrderViewModel by sharedViewModel()

    /**
     * Lazy because getString needs an attached context, which the fragment does not have when it
     * is constructed. The list order sets the tab positions 0 to 4.
     */
    private val statusOrderTabs by lazy {
        listOf(
            getString(R.string.label_order_new),
            getString(R.string.label_order_on_process),
            getString(R.string.label_order_on_delivery),
            getString(R.string.label_order_completed),
            getString(R.string.label_order_canceled)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the search action does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_franchise_order, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
            }
            R.id.action_search -> {
                startActivity(
                    Intent(
                        activity,
                        SearchFranchiseOrderActivity::class.java
                    )
                )
            }
        }
        // Handled items still fall through to the superclass result, so the return value does not
        // show whether this method acted on the item.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment comes back to the foreground, including the first time
        // it is shown.
        viewModel.getAllOrderList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ActionBar
        (activity as? FranchiseActivity)?.run {
            // Runs only when the host is a FranchiseActivity; in any other host the toolbar is
            // left unset.
            setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.run {
                title = getString(R.string.title_franchise_order)
                setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        AnalyticManager.analytics.logView(activity, "Virtual Franchise List")

        // View Pagers
        activity?.let {
            pageAdapter = OrderPagerAdapter(it, statusOrderTabs)
            requireView().findViewById<ViewPager2>(R.id.viewPagerOrderList).adapter = pageAdapter
        }

        // Tabs
        TabLayoutMediator(
            requireView().findViewById(R.id.statusTabLayout),
            requireView().findViewById(R.id.viewPagerOrderList)
        ) { tab, position ->
            val tabNewOrder =
                LayoutInflater.from(context)
                    .inflate(R.layout.custom_tab_franchise_order_category, null)
            // Starts at "0" but stays hidden until a BadgeCountObserver sets its visibility.
            tabNewOrder.findViewById<TextView>(R.id.textViewBadge)?.run {
                text = "0"
            }
            tabNewOrder.findViewById<TextView>(R.id.textViewStatus)?.run {
                // Reads the label from the adapter's own list rather than statusOrderTabs, so both
                // must stay in the same order.
                text = pageAdapter?.statusOrderTabs?.get(position)?.uppercase(Locale.getDefault())
            }
            tab.customView = tabNewOrder
        }.attach()

        // Badges
        viewModel.newOrdersData.observe(viewLifecycleOwner, BadgeCountObserver(0, this))
        // Each index points at one tab position, so tab 1 shows the size of ordersResult, tab 2
        // the size of ordersFlow, and so on.
        viewModel.ordersResult.observe(viewLifecycleOwner, BadgeCountObserver(1, this))
        viewModel.ordersFlow.observe(viewLifecycleOwner, BadgeCountObserver(2, this))
        viewModel.newOrders.observe(viewLifecycleOwner, BadgeCountObserver(3, this))
        viewModel.onProcessOrders.observe(viewLifecycleOwner, BadgeCountObserver(4, this))

        viewModel.errorEvent.observe(viewLifecycleOwner, object : Observer<RemoteResult<*>> {
            override fun onChanged(value: RemoteResult<*>?) {
                // The spinner is shown only while the value is Loading; any other result hides it.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                    value is RemoteResult.Loading
            }

        })

        // Swipe Refresh
        val onRefresh: () -> Unit = { viewModel.getAllOrderList() }
        // The same call as in onResume, so a pull gives the same reload as returning to the
        // screen.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(onRefresh)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Shows the size of the observed list as the badge of the tab at [index].
    private class BadgeCountObserver(
        private val index: Int,
        private val fragment: FranchiseOrderFragment
    ) : Observer<Any> {
        override fun onChanged(value: Any) {
            // Expects every observed value to be a List; a value of any other type makes this cast
            // throw.
            val orders = value as List<*>
            fragment.requireView().findViewById<TabLayout>(R.id.statusTabLayout)
                .getTabAt(index)
                ?.customView
                ?.findViewById<TextView>(R.id.textViewBadge)?.run {
                    text = orders.size.toString()
                }
            // Looks up the tab again instead of reusing the lookup above. For example, an empty
            // list gives text "0" and hides the badge, while three orders give "3" and show it.
            fragment.requireView().findViewById<TabLayout>(R.id.statusTabLayout)
                .getTabAt(index)
                ?.customView
                ?.findViewById<TextView>(R.id.textViewBadge)?.run {
                    visibility = if (orders.isNotEmpty()) View.VISIBLE else View.GONE
                }
        }
    }

    companion object {
        /**
         * Needs no arguments because all of the fragment's data comes from the shared view model.
         */
        fun createInstance() = FranchiseOrderFragment()
    }
}
