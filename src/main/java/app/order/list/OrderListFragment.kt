/*
 * Hosts the order screen: a toolbar, pull-to-refresh, and a ViewPager2 of order pages whose tabs
 * show a label and a count. The view model is shared at activity scope. The filter dialog edits
 * its filterManager and reports back through filterCallback, which clears the visible page and
 * reloads. onViewCreated wires the pager, the tab mediator and the selection listener, then
 * registers one TabCountObserver per listing before calling reloadAll. The results then drive the
 * refresh spinner and the tab counts.
 */
package app.order.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.base.view.BaseDialogFragment
import app.order.list.page.OrderPageListViewModel
import app.order.list.page.OrderPagerAdapter
import app.order.view.TabCountView
import app.shared.AnalyticManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.partner.ui.order.OrderActivity
import id.tada.partner.R

class OrderListFragment : BaseDialogFragment(R.layout.fragment_order_list) {

    /**
     * Scoped to the activity, so the instance and its filter state outlive this fragment's view.
     */
    private val vmOrder: OrderPageListViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the options-menu callbacks are never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delivery_order, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.finish()
            R.id.action_filter -> {
                // Show the filter dialog for the current filter state
                OrderFilterBottomSheet(vmOrder.filterManager, filterCallback)
                    .show(parentFragmentManager, "order_filter")
            }
        }
        // Every item is reported as consumed, including items not matched above.
        return true
    }

    /**
     * Stays null until onViewCreated builds it, and filterCallback skips the clearing step while
     * it is null.
     */
    private var pagerAdapter: OrderPagerAdapter? = null

    /**
     * Each filter dialog opened from the menu gets this same listener. It calls requireView, so it
     * must fire only while the view exists.
     */
    private val filterCallback = object : FilterChangeListener {
        override fun onFilterChanged() {
            // 1. Clear the list of the page currently shown
            pagerAdapter?.let { adapter ->
                val currentPos = requireView().findViewById<ViewPager2>(R.id.viewPagerOrderList).currentItem
                // Submitting null empties the page at once, so rows from the old filter do not
                // stay visible until the reload arrives.
                adapter.getPageFragment(currentPos)?.adapter?.submitList(null) // Clear old list visually
            }

            // 2. Reload all pages
            vmOrder.reloadAll()

            // 3. Log for debug
            println("sorting: ${vmOrder.filterManager.sortBy.name}")
            println("filter: ${vmOrder.filterManager.types}")
        }
    }

    @SuppressLint("DefaultLocale")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Setup Toolbar
        val activity = activity as? OrderActivity
        if (activity != null) {
            activity.setSupportActionBar(view.findViewById(R.id.toolbar))
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
            activity.supportActionBar?.title = getString(R.string.orders)
        }
        view.findViewById<AppCompatImageButton>(R.id.bBack).setOnClickListener {
            this@OrderListFragment.activity?.onBackPressed()
        }

        // 2. Setup ViewPager & TabLayout

        // A. Initialize Adapter
        pagerAdapter = OrderPagerAdapter(requireActivity())

        // B. Attach Adapter to ViewPager
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPagerOrderList)
        viewPager.adapter = pagerAdapter

        // C. TabLayout
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayoutOrderCategory)

        // D. Tab configuration: a count view per tab
        val myTabConfig = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            // Create Custom View
            val tabView = TabCountView(requireContext())

            // Resolve title from the page type
            val title = pagerAdapter?.let { adapter ->
                if (position < adapter.itemCount) {
                    // The title comes from the page type at the same index. A position past
                    // itemCount or an unknown type gives an empty label.
                    when (OrderPagerAdapter.PAGE_TYPES[position]) {
                        "NEW" -> adapter.activity.getString(R.string.tab_title_delivery_order_new)
                        "ON_DELIVERY" -> adapter.activity.getString(R.string.tab_title_delivery_order_delivery)
                        "ON_PROCESS" -> adapter.activity.getString(R.string.tab_title_delivery_order_process)
                        "COMPLETED" -> adapter.activity.getString(R.string.tab_title_delivery_order_completed)
                        "DECLINED" -> adapter.activity.getString(R.string.tab_title_delivery_order_canceled)
                        else -> ""
                    }
                } else ""
            }.orEmpty()

            tabView.label = title

            // The first tab starts with the active style
            if (position == 0) {
                // Tab 0 is selected during attach, before the listener below is registered, so
                // this call is the only way it gets the active style.
                tabView.applyActiveStyle()
            }

            // Attach Custom View to Tab Item
            // Setting the custom view also refreshes the tab view (Tab.updateView is not public).
            tab.customView = tabView
        }

        // E. Attach mediator
        TabLayoutMediator(tabLayout, viewPager, myTabConfig).attach()

        // Update tab styles when the selection changes
        val tabSelectionListener = TabSelectionListener()

        requireView().findViewById<TabLayout>(R.id.tabLayoutOrderCategory)
            .addOnTabSelectedListener(tabSelectionListener)


        // 3. Setup SwipeRefreshLayout
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh reloads every listing, not only the visible page.
            refreshOrders(this)
        }

        // 4. Observe the page state of each tab
        vmOrder.newOrders.listing.observe(
            viewLifecycleOwner,
            TabCountObserver(0, this)
        )

        // Each observer's index is the tab that receives its count (new 0, process 1, delivery 2,
        // completed 3, declined 4), so this order must match OrderPagerAdapter.PAGE_TYPES.
        vmOrder.processOrders.listing.observe(
            viewLifecycleOwner,
            TabCountObserver(1, this)
        )
        vmOrder.deliveryOrders.listing.observe(
            viewLifecycleOwner,
            TabCountObserver(2, this)
        )
        vmOrder.completedOrders.listing.observe(
            viewLifecycleOwner,
            TabCountObserver(3, this)
        )
        vmOrder.declinedOrders.listing.observe(
            viewLifecycleOwner,
            TabCountObserver(4, this)
        )

        // Starts the first load once all five observers are in place.
        vmOrder.reloadAll()

        // 5. Log analytics
        AnalyticManager.analytics2.logView(this@OrderListFragment.activity, "Order List")
    }

    /**
     * Each callback casts the tab's custom view to TabCountView, which the configuration strategy
     * sets on every tab the mediator creates.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            (tab?.customView as TabCountView)
                .applyActiveStyle()
        }
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            (tab?.customView as TabCountView)
                .applyInactiveStyle()
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            (tab?.customView as TabCountView)
                .applyActiveStyle()
        }
    }

    /**
     * Observed with viewLifecycleOwner, so onChanged runs only while the view exists and
     * requireView can succeed.
     */
    class TabCountObserver(
        private val position: Int,
        private val fragment: OrderListFragment
    ) : Observer<OrderPageListViewModel.Listing> {
        override fun onChanged(state: OrderPageListViewModel.Listing) {
            // All five observers write to the same spinner, so it reflects whichever listing
            // emitted last. For example, if new finishes (false) after process starts (true), the
            // spinner hides.
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = state.isLoading

            // Only update the count once loading has finished
            if (!state.isLoading) {
                // When a load ends with count 7, the tab at this position shows 7. The as? cast
                // skips tabs that have no TabCountView.
                fragment.requireView().findViewById<TabLayout>(R.id.tabLayoutOrderCategory)
                    .getTabAt(position)
                    ?.customView
                    ?.let { it as? TabCountView }
                    ?.count = state.count
            }
        }
    }

    companion object {
        /**
         * It can read the private vmOrder because a companion object may access its class's
         * private members.
         */
        private fun refreshOrders(fragment: OrderListFragment) {
            fragment.vmOrder.reloadAll()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
