/*
 * Shows franchise orders for a chosen date range, with the toolbar, menu and list set up once the
 * view exists. The view model's LiveData drive the screen. Each storeInfo emission rebuilds the
 * list adapter with its currency label and format symbols. The date range is shown as text,
 * changed by the picker and re-posted by swipe-to-refresh. The network result toggles the spinner
 * and feeds orders, which fill the adapter in sorted order and toggle the empty view. The shared
 * calendar field is reused for defaults and picker bounds, so each use sets its time first.
 */
package com.eldarel.partner.ui.franchise.history

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.eldarel.partner.ui.franchise.FranchiseActivity
import com.eldarel.partner.ui.franchise.search.SearchFranchiseOrderActivity
import app.res.ids.ViewIds
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import app.shared.AnalyticManager
import app.franchise.history.DateRangeSelectionListener
import app.franchise.history.FranchiseOrderComparator
import app.franchise.history.FranchiseOrderHistoryViewModel
import app.franchise.history.OrderDetailOpener
import app.franchise.history.PastDateValidator
import app.order.list2.FranchiseOrderAdapter
import id.tada.partner.R
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.core.KoinComponent

class FranchiseOrderHistoryFragment :
    BaseDialogFragment(R.layout.fragment_franchise_order_history), KoinComponent {

    /**
     * Stays null until the first storeInfo emission builds the list, so order updates before then
     * change nothing on screen.
     */
    private var adapter: FranchiseOrderAdapter? = null
    internal val viewModel: FranchiseOrderHistoryViewModel by viewModels()
    private val calendar = Calendar.getInstance()
    /**
     * Passed to each new adapter, so it must be set before setupOrderList runs.
     */
    private var symbols: DecimalFormatSymbols? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_franchise_order_history, menu)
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
                        context,
                        SearchFranchiseOrderActivity::class.java
                    )
                )
            }
        }
        // Returns the superclass result even when home or search was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? FranchiseActivity)?.apply {
            setSupportActionBar(view.findViewById(ViewIds.toolbar))
        }
        (activity as? FranchiseActivity)?.apply {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        (activity as? FranchiseActivity)?.apply {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
        }
        (activity as? FranchiseActivity)?.apply {
            supportActionBar?.title = getString(R.string.title_franchise_order_history)
        }

        // Read from the value held now; if store info has not loaded yet this stays null until
        // a later emission updates it.
        symbols = viewModel.storeInfo.value?.currency?.createDecimalFormatSymbols()

        // Runs on every emission, so each store info change replaces the adapter. Without a
        // currency label, "Rp" is used.
        viewModel.storeInfo.observe(viewLifecycleOwner) {
            symbols = it?.currency?.createDecimalFormatSymbols()
            val currency = it?.currencyLabel ?: "Rp"
            setupOrderList(currency)
        }

        AnalyticManager.getInstance().logView(activity, "Virtual Franchise History")

        // Default range is one month back to now, for example 15 March to 15 April. It is set only
        // when no range exists yet, so a range kept in the view model survives a view rebuild.
        calendar.timeInMillis = Date().time
        val endDate = calendar.time
        calendar.add(Calendar.MONTH, -1)
        val startDate = calendar.time
        if (viewModel.dateRange.value == null) {
            viewModel.dateRange.value =
                FranchiseOrderHistoryViewModel.DateRange(startDate, endDate)
        }

        // A null start or end date shows as empty text on its side of the dash.
        viewModel.dateRange.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(ViewIds.textViewDateRange).text =
                StringBuilder()
                    .append(it.startDate?.let { f ->
                        SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                            .format(f)
                    } ?: "")
                    .append(" - ")
                    .append(it.endDate?.let { f ->
                        SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                            .format(f)
                    } ?: "")
                    .toString()
        }

        // Loading only shows the spinner and leaves the current orders in place. Failure clears
        // them, which empties the list and shows the no-transaction layout.
        viewModel.franchiseAllByDateOrderNetwork.observe(viewLifecycleOwner) {
            val root = requireView()
            root.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing =
                it is RemoteResult.Loading
            if (it is RemoteResult.Success) {
                viewModel.orders.value = it.value.data
            }
            if (it is RemoteResult.Failure) {
                viewModel.orders.value = null
            }
        }

        // Sorting with FranchiseOrderComparator happens here and again in setupOrderList, because
        // a fresh adapter does not receive past emissions.
        viewModel.orders.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter?.setOrders(it.sortedWith(FranchiseOrderComparator()))
            } else {
                adapter?.setOrders(listOf())
            }
            // Shown for both a null and an empty list.
            requireView().findViewById<ConstraintLayout>(ViewIds.layoutNoTransaction).visibility =
                if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            .setOnRefreshListener {
                // Posts the same range again so that dateRange emits once more. With no range set,
                // pulling to refresh does nothing.
                viewModel.dateRange.value?.let {
                    viewModel.dateRange.postValue(it)
                }
            }

        requireView().findViewById<AppCompatButton>(ViewIds.buttonChange)
            .onClick {
                AnalyticManager.getInstance().logEvent("virtual_franchise_history_calendar")
                showDatePicker()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Range picker limited to 1 January 2019 up to today, preselecting the current range
    private fun showDatePicker() {
        // Without a current range the picker is not shown.
        val range = viewModel.dateRange.value ?: return
        val validator = PastDateValidator()
        val constraints = CalendarConstraints.Builder()
        // The end bound is read first, because the next step moves the same calendar back to the
        // start bound. Setting the date keeps the current time of day.
        calendar.time = Date()
        constraints.setEnd(calendar.timeInMillis)
        calendar.set(2019, Calendar.JANUARY, 1)
        constraints.setStart(calendar.timeInMillis)
        constraints.setValidator(validator)
        val title = getString(R.string.material_calendar_title_vf_history)
        // The picker selection takes UTC epoch millis, so the local offset is added; passed as
        // start then end.
        calendar.time = range.endDate
        // For example, at UTC+7 local midnight on 1 June is 17:00 UTC on 31 May. Adding 7 hours
        // gives midnight UTC on 1 June, so the picker marks the intended day.
        val endMillis = calendar.timeInMillis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        calendar.time = range.startDate
        val startMillis = calendar.timeInMillis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setSelection(Pair(startMillis, endMillis))
            .setCalendarConstraints(constraints.build())
            .setTitleText(title)
            .build()
        // The chosen range is handled by DateRangeSelectionListener, which is given this fragment.
        picker.addOnPositiveButtonClickListener(DateRangeSelectionListener(this))
        // The picker's own toString serves as the fragment tag.
        picker.show(childFragmentManager, picker.toString())
    }

    private fun setupOrderList(currency: String) {
        // Inside apply, a bare adapter is the RecyclerView's property. The fragment's field is
        // reached through the qualified this.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewOrder).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = FranchiseOrderAdapter(currency, symbols, OrderDetailOpener(this@FranchiseOrderHistoryFragment))
            this@FranchiseOrderHistoryFragment.adapter = adapter as FranchiseOrderAdapter
            // A new adapter starts empty: it takes the orders already loaded.
            viewModel.orders.value?.let { (adapter as FranchiseOrderAdapter).setOrders(it.sortedWith(FranchiseOrderComparator())) }
        }
    }

    companion object {
        fun createInstance() = FranchiseOrderHistoryFragment()
    }
}
