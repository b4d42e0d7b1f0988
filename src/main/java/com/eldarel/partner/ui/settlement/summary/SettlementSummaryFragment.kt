/*
 * Shows the settlement preview for the partner outlet, lets the user confirm and start a
 * settlement, and prints settlement summaries. The fragment reads and writes LiveData on a
 * SettlementViewModel owned by the host activity: a successful previewResource result is copied
 * into previewList, and previewSummaries drives the list or the empty state. loadState supplies
 * the currency label and symbols, and the merchant info used for analytics. When
 * historyDetailSummaries emits, printing goes through a fragment-scoped PrinterViewModel chosen by
 * printer type, and only while historyResponse is non-null.
 */
package com.eldarel.partner.ui.settlement.summary

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.view.BaseFragment
import app.datasource.remote.RemoteResult
import app.model.transaction.PartnerInfoEntity
import app.printer.PrinterViewModel.PrinterType as PRINTER_TYPE
import app.settlement.preview.SettlementPreviewAdapter
import app.settlement.summary.OrderSummary
import app.settlement.summary.callback.DismissDialogAction
import app.settlement.summary.callback.DismissOnlyAction
import app.settlement.summary.callback.PrintStateObserver
import app.settlement.summary.callback.PrintStateObserverAlt
import app.settlement.summary.callback.SettlementStateObserver
import app.shared.AnalyticManager
import app.ui.balance.ConfirmationDialog
import app.ui.balance.ContentConfirmation
import app.util.formatAmount
import app.util.showFailure
import com.google.android.material.button.MaterialButton
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.remote.response.SettlementHistoryResponse
import app.settlement.SettlementViewModel
import com.eldarel.partner.ui.settlement.summary.detail.SummaryDetailFragment
import com.eldarel.partner.ui.settlement.summary.detail.SummaryDetailOrderListFragment
import app.printer.PrinterViewModel
import id.tada.partner.R
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.android.ext.android.inject

class SettlementSummaryFragment :
    BaseFragment(R.layout.fragment_settlement_summary) {

    /**
     * Scoped to the activity, so this instance is the same one that other fragments of that
     * activity get through the same call.
     */
    internal val vm: SettlementViewModel by viewModels({ requireActivity() })
    /**
     * Scoped to this fragment, unlike vm, so printer state is dropped with the fragment.
     */
    private val printerViewModel: PrinterViewModel by viewModels()
    private val application: TadaPartnerApp by inject()

    /**
     * Stays null until onViewCreated builds it, so every use goes through a safe call.
     */
    internal var adapter: SettlementPreviewAdapter? = null
    private var merchantInfo: PartnerInfoEntity? = null
    /**
     * Read only by the print branches below; while it is null, historyDetailSummaries emissions
     * print nothing.
     */
    internal var historyResponse: SettlementHistoryResponse? = null
    /**
     * Read once in onViewCreated from loadState's current value, so it is null if the profile has
     * not loaded by then.
     */
    private var symbols: DecimalFormatSymbols? = null

    /**
     * Built once on first access; if merchantInfo is still null at that moment the bundle stays
     * empty, because later assignments are not copied in.
     */
    private val analyticBundle by lazy {
        Bundle().apply {
            merchantInfo?.let {
                putString("merchant_name", it.merchant?.brand)
                putString("outlet_code", it.username)
                putString("m_id", it.merchant?.mId)
                putString("country_code", it.distributor?.countryCode)
            }
        }
    }

    /**
     * Menu Action
     */

    internal fun processSettlement() {
        // The result is observed with the view lifecycle, so updates stop once the view is
        // destroyed.
        AnalyticManager.getAnalytics().logEvent("process_settlement", analyticBundle)
        vm.createSettlement().observe(viewLifecycleOwner, SettlementStateObserver(this))
    }

    private fun showHistory() {
        AnalyticManager.getAnalytics().logEvent("view_settlement_history", analyticBundle)
        navigateTo(R.id.action_settlementSummary_to_settlementHistoryFragment)
    }

    /**
     * Fragment Callback Function
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).initToolbar(R.string.title_settlement)

        // init currency format symbols
        symbols = vm.loadState.value?.getCurrency()?.createDecimalFormatSymbols()

        view.findViewById<MaterialButton>(R.id.bHistory).setOnClickListener {
            showHistory()
        }

        view.findViewById<AppCompatButton>(R.id.bProcess).setOnClickListener {

            // Sums the totals of the adapter's current items. For example, items of 10000.0 and
            // 2500.5 give 12500.5. With no adapter the total stays 0.0.
            var total = 0.0

            adapter?.items?.forEach {
                total += it.total
            }

            // get today date
            val style = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            // Uses the device clock and default locale, so the month name follows the device
            // language.
            val currentDate = style.format(Date())

            val contentDialog = listOf(
                ContentConfirmation(
                    title = getString(R.string.label_date),
                    content = currentDate
                ),
                ContentConfirmation(
                    title = getString(R.string.label_transaction_total),
                    content = total.formatAmount(symbols = symbols)
                ),
            )

            // function click listener

            val primaryClick = DismissDialogAction(this)
            // DismissOnlyAction is referenced as an object, while DismissDialogAction is built
            // with this fragment. If the fragment has no activity, the listener returns before the
            // dialog is shown.
            val secondaryClick = DismissOnlyAction

            // show confirmation dialog

            ConfirmationDialog(
                R.string.title_dialog_confirmation_settlement,
                R.string.desc_dialog_confirmation_settlement,
                contentDialog,
                primaryClick,
                secondaryClick
            ).show(activity?.supportFragmentManager ?: return@setOnClickListener, "confirmation_settlement")
        }

        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setOnRefreshListener {
                // Retrying reissues the preview request; the observer below turns the refresh
                // spinner on and off from the resulting states.
                vm.previewResource.retry()
            }
        }

        view.findViewById<RecyclerView>(R.id.rvSettlement).apply {
            layoutManager = LinearLayoutManager(this@SettlementSummaryFragment.context)
        }

        context?.run {

            // Falls back to "Rp" when loadState holds no value yet.
            val currency = vm.loadState.value?.getCurrencyLabel() ?: "Rp"

            adapter = SettlementPreviewAdapter(
                this,
                currency,
                this@SettlementSummaryFragment.symbols
            ) { item ->
                AnalyticManager.getAnalytics().logEvent("view_settlement_detail", analyticBundle)

                // OrderSummary items open the order list and do nothing when their orders are
                // null; every other item opens the detail screen with its transactions copied into
                // an ArrayList for the arguments.
                if (item is OrderSummary) {
                    item.orders?.run {
                        navigateTo(
                            R.id.action_settlementSummary_to_summaryDetailOrderListFragment,
                            SummaryDetailOrderListFragment.createArguments(item.title, ArrayList(this))
                        )
                    }
                } else {
                    navigateTo(
                        R.id.action_settlementMain_to_summaryDetailFragment,
                        SummaryDetailFragment.createArguments(item.title, ArrayList(item.transactions))
                    )
                }

            }

            view.findViewById<RecyclerView>(R.id.rvSettlement).adapter = adapter
        }

        // observer
        vm.previewResource.observe(viewLifecycleOwner) { res ->
            res?.run {
                val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                // The spinner shows only while Loading; a Success or Failure hides it.
                swipeRefreshLayout.isRefreshing = this is RemoteResult.Loading

                // Written with value rather than postValue, which is allowed because LiveData
                // observers run on the main thread.
                if (this is RemoteResult.Success) {
                    (vm.previewList as MutableLiveData).value = this.value
                }

                // error
                if (this is RemoteResult.Failure) {
                    this@SettlementSummaryFragment.showFailure(this)
                }
            }
        }
        // ProfileObserver calls getCurrencyLabel and discards the result, so this registration
        // changes no UI.
        vm.loadState.observe(viewLifecycleOwner, ProfileObserver)
        vm.previewSummaries.observe(viewLifecycleOwner) {
            it?.run {
                // An empty list shows the no-content layout and disables the process button; a
                // null emission leaves the screen unchanged.
                if (isEmpty()) {
                    view.findViewById<ConstraintLayout>(R.id.layoutNoContent).visibility = View.VISIBLE
                    view.findViewById<RecyclerView>(R.id.rvSettlement).visibility = View.GONE
                    view.findViewById<AppCompatButton>(R.id.bProcess).isEnabled = false
                } else {
                    view.findViewById<ConstraintLayout>(R.id.layoutNoContent).visibility = View.GONE
                    view.findViewById<RecyclerView>(R.id.rvSettlement).visibility = View.VISIBLE
                    view.findViewById<AppCompatButton>(R.id.bProcess).isEnabled = true

                    // Replaces all items and redraws the whole list rather than computing a diff.
                    adapter?.setItems(this)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        // Second observer on loadState; it keeps the latest profile and logs a screen view on
        // every non-null emission.
        vm.loadState.observe(viewLifecycleOwner) {
            it?.let {
                merchantInfo = it
                AnalyticManager.getAnalytics().logView("Settlement Summary", analyticBundle)
            }
        }

        vm.selectedDetail.observe(viewLifecycleOwner) {
            // Only Success results are forwarded, with postValue, so historyDetail updates on a
            // later main-thread pass.
            if (it is RemoteResult.Success) {
                (vm.historyDetail as MutableLiveData).postValue(it.value)
            }
        }
        vm.historyDetailSummaries.observe(viewLifecycleOwner) {
            it?.let { list ->
                when (printerViewModel.getPrinterType()) {
                    PRINTER_TYPE.PRINTER_BLUETOOTH -> {
                        if (printerViewModel.isBluetoothEnabled()) {
                            historyResponse?.let { history ->
                                printerViewModel.printSettlementSummary(history, list).observe(
                                    viewLifecycleOwner,
                                    PrintStateObserver(this, list)
                                )
                            }
                        }
                    }
                    PRINTER_TYPE.PRINTER_WIFI -> {
                        historyResponse?.let { history ->
                            printerViewModel.printSettlementSummary(history, list).observe(
                                viewLifecycleOwner,
                                PrintStateObserverAlt(this, list)
                            )
                        }
                    }
                    PRINTER_TYPE.DISABLED -> {
                        Toast.makeText(activity, getString(R.string.message_printer_disabled), Toast.LENGTH_SHORT).show()
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Only delegates to the base class; no view references are cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clears the title text, sets white title color and a back chevron, then installs the toolbar
     * as the support action bar. The cast throws if the host activity is not an AppCompatActivity.
     */
    override fun Toolbar.initToolbar(title: String, onNavigationClick: (View) -> Unit) {
        run {
            setTitle("")
            setTitleTextColor(ContextCompat.getColor(context, R.color.white))
            setNavigationIcon(R.drawable.ic_24_chevron_left_white)

            (activity as AppCompatActivity).setSupportActionBar(this)

            setNavigationOnClickListener(onNavigationClick)
        }
    }

    /**
     * What the print observers reach of this screen: the fragment that shows their messages.
     */
    internal val fragment: Fragment
        get() = this

    /**
     * Observer
     */

    object ProfileObserver : Observer<PartnerInfoEntity> {
        /**
         * A null profile is skipped.
         */
        override fun onChanged(t: PartnerInfoEntity?) {
            t?.run {
                getCurrencyLabel()
            }
        }

    }
}
