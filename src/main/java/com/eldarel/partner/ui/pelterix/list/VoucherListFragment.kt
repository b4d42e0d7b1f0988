/*
 * Shows vouchers in a tabbed ViewPager2 and, while a trimmed search query is entered, swaps to a
 * search RecyclerView. Data comes from the activity-scoped PelteRixViewModel: egiftGenerations
 * results are observed, successful values are posted to allEgifts, and filteredEgifts fills the
 * search adapter. The search watcher posts searchQuery after a 300 ms pause. Coroutines run on the
 * main dispatcher under the fragment's own Job, whose children are cancelled in onDestroyView,
 * where the watcher's last query is also reset.
 */
package com.eldarel.partner.ui.pelterix.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.TadaPartnerApp
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import app.shared.AnalyticManager
import com.eldarel.partner.ui.pelterix.PelteRixActivity
import app.pelterix.PelteRixViewModel
import id.tada.partner.R
import ui.pelterix.list.ItemClickNavigator
import ui.pelterix.list.SwipeRefreshListener
import ui.pelterix.list.TabConfigurator
import ui.pelterix.list.VoucherListAdapter
import ui.pelterix.list.VoucherPagerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.text.DecimalFormatSymbols
import kotlin.coroutines.CoroutineContext

/**
 * Lists vouchers in a tabbed pager by default and switches to a search result list while a search
 * query is entered. It must be hosted by PelteRixActivity.
 */
class VoucherListFragment : BaseDialogFragment(R.layout.fragment_voucher_list), KoinComponent, CoroutineScope {

    /**
     * The Job is created once per fragment instance, not per view, and onDestroyView cancels only
     * its children, so the scope stays usable when the view is recreated.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    /**
     * The owner lambda returns the activity, so this model is shared with the activity and
     * outlives this fragment's view.
     */
    val viewModel: PelteRixViewModel by viewModels({ requireActivity() })

    private val application: TadaPartnerApp by inject()

    /**
     * Set in onCreate from pinNumber, or to "Rp" when pinNumber has no value yet.
     */
    private var currencyCode: String = ""
    /**
     * Stays null when pinNumber or its currency is null, and the search adapter then receives
     * null.
     */
    private var decimalSymbols: DecimalFormatSymbols? = null

    /**
     * Remains null if the fragment had no context during onViewCreated.
     */
    private var voucherAdapter: VoucherListAdapter? = null

    /**
     * One watcher per fragment instance, so lastQuery carries across view recreation unless
     * onDestroyView resets it.
     */
    private val searchWatcher = SearchWatcher()
    var eGiftPagerAdapter: VoucherPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // Read only here, so a later change to pinNumber does not update the label.
        currencyCode = viewModel.pinNumber.value?.currencyLabel ?: "Rp"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is not PelteRixActivity.
        val activity = activity as PelteRixActivity

        activity.setSupportActionBar(requireView().findViewById(R.id.toolbar))

        activity.supportActionBar?.apply {
            title = getString(R.string.title_activity_send_voucher)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
        }

        // Computed before the adapter is built, because the adapter takes these symbols.
        decimalSymbols = viewModel.pinNumber.value?.run {
            currency?.createDecimalFormatSymbols()
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerVoucherSearch).run {
            layoutManager = LinearLayoutManager(this@VoucherListFragment.context, RecyclerView.VERTICAL, false)
            if (this@VoucherListFragment.context != null) {
                voucherAdapter = VoucherListAdapter(requireContext(), currencyCode, decimalSymbols, ItemClickNavigator(this@VoucherListFragment))
            }
            adapter = voucherAdapter
        }

        AnalyticManager.getAnalytics2().logView(activity, "Send Voucher List")

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).run {
            // Pull to refresh only retries the request. The observer below then turns the spinner
            // off once the result is no longer Loading.
            setOnRefreshListener(SwipeRefreshListener {
                viewModel.egiftGenerations.retry()
            })
        }

        // The spinner shows only during Loading, and a Success copies its value into allEgifts.
        // Any other result just stops the spinner.
        viewModel.egiftGenerations.observe(viewLifecycleOwner, {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = it is RemoteResult.Loading
            if (it is RemoteResult.Success) {
                viewModel.allEgifts.postValue(it.value)
            }
        })

        requireView().findViewById<TextInputLayout>(R.id.textInputSearch).editText?.addTextChangedListener(searchWatcher)

        eGiftPagerAdapter = VoucherPagerAdapter(activity) {
            // setValue is synchronous, so the selection is in place before the detail screen
            // opens.
            viewModel.selectedEgift.setValue(it)
            navigateTo(R.id.action_voucherListFragment_to_voucherDetailFragment)
        }

        requireView().findViewById<ViewPager2>(R.id.viewPager).run {
            adapter = eGiftPagerAdapter
        }

        // Must run after the pager adapter is set, and before the margin loop, which reads the tab
        // count the mediator creates.
        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout),
            requireView().findViewById(R.id.viewPager),
            TabConfigurator(this)
        )
            .attach()

        // Space the tabs apart, except after the last one
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount) {
            // Assumes the TabLayout's first child holds the tab views. The 40 is in pixels. With 3
            // tabs, tabs 0 and 1 get a right margin of 40 and tab 2 gets 0.
            val tabStrip = requireView().findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
            val tabView: View = tabStrip.getChildAt(i)
            val params: ViewGroup.MarginLayoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
            params.apply {
                if (i != requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount - 1) {
                    setMargins(0, 0, 40, 0)
                } else {
                    setMargins(0, 0, 0, 0)
                }
            }
            tabView.requestLayout()
        }

        viewModel.filteredEgifts.observe(viewLifecycleOwner, {
            it?.let { voucherAdapter?.setItems(it) }
        })
    }

    override fun onDestroyView() {
        // Cancels pending search coroutines so none call requireView after the view is gone.
        // Clearing lastQuery lets the first text in a new view pass the duplicate check.
        coroutineContext.cancelChildren()
        searchWatcher.lastQuery = ""
        super.onDestroyView()
    }

    private inner class SearchWatcher : TextWatcher {

        var lastQuery: String = ""

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            val query = text.toString().trim()
            // Edits that change only surrounding whitespace are ignored: "abc " after "abc" trims
            // to the same query and returns.
            if (query == lastQuery) return
            lastQuery = query

            this@VoucherListFragment.launch {

                // Each accepted edit launches its own coroutine. Typing "a" then "ab" quickly
                // wakes the "a" coroutine with lastQuery "ab", so it returns and only "ab" acts.
                delay(300L)

                // Skip if the query changed while waiting
                if (query != lastQuery) return@launch

                // An empty query restores the pager without posting, so searchQuery keeps its
                // previous value.
                if (lastQuery.isEmpty()) {
                    requireView().findViewById<Group>(R.id.groupEgiftPager).visibility = View.VISIBLE
                    requireView().findViewById<Group>(R.id.groupSearch).visibility = View.GONE
                } else {
                    requireView().findViewById<Group>(R.id.groupEgiftPager).visibility = View.GONE
                    requireView().findViewById<Group>(R.id.groupSearch).visibility = View.VISIBLE
                    viewModel.searchQuery.postValue(lastQuery)
                }
            }
        }

        /**
         * Required by TextWatcher; all work happens in onTextChanged.
         */
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }
}
