/*
 * Shows one settlement history entry passed in the fragment arguments, lists its summaries, and
 * prints them as a summary or a detail receipt. Setting the activity-scoped view model's detailId
 * starts the flow; the detail observer feeds successful responses back into the view model, and
 * the summaries observer fills the adapter and enables the print buttons. Print clicks pick a path
 * by printer type, and Bluetooth printing may first ask the user to turn Bluetooth on.
 * onActivityResult then resumes the print that was asked for.
 */
package com.eldarel.partner.ui.settlement.history.detail

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.eldarel.partner.TadaPartnerApp
import app.shared.AnalyticManager
import app.base.view.BaseFragment
import app.model.transaction.PartnerInfoEntity
import com.eldarel.partner.datasource.remote.response.SettlementHistoryResponse
import app.datasource.remote.RemoteResult
import app.shared.view.common.ext.showToast
import app.printer.PrinterViewModel.PrinterType
import app.settlement.detail.SettlementHistoryDetailViewModel as DetailSettlementHistoryViewModel
import app.model.UiState
import app.settlement.preview.SettlementPreviewAdapter
import app.settlement.summary.OrderSummary
import com.eldarel.partner.ui.settlement.summary.detail.SummaryDetailFragment
import com.eldarel.partner.ui.settlement.summary.detail.SummaryDetailOrderListFragment
import app.printer.PrinterViewModel

import id.tada.partner.R

import kotlinx.android.synthetic.main.fragment_settlement_detail_history.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.android.ext.android.inject

import java.text.SimpleDateFormat
import java.util.Locale

class DetailSettlementHistoryFragment : BaseFragment(R.layout.fragment_settlement_detail_history) {

    private val application: TadaPartnerApp by inject()
    /**
     * Scoped to the activity, so it outlives this fragment and is shared with other fragments of
     * the same activity.
     */
    private val vm: DetailSettlementHistoryViewModel by viewModels({ requireActivity() })
    /**
     * Scoped to this fragment only.
     */
    private val printerViewModel: PrinterViewModel by viewModels()

    /**
     * Built once, on first access, from whatever merchantInfo holds at that moment; later changes
     * to merchantInfo do not update it.
     */
    private val analyticBundle: Bundle by lazy {
        Bundle().apply {
            merchantInfo?.let {
                putString("merchant_name", it.merchant?.brand)
                putString("outlet_code", it.username)
                putString("m_id", it.merchant?.mId)
                putString("country_code", it.distributor?.countryCode)
            }
        }
    }

    private var adapter: SettlementPreviewAdapter? = null

    private var settlementHistory: SettlementHistoryResponse? = null
    private var merchantInfo: PartnerInfoEntity? = null

    /**
     * Only RESULT_OK from the Bluetooth enable request resumes a print; a cancelled request does
     * nothing. The request code decides which print runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK)
            when (requestCode) {
                RC_PRINT_DETAIL_DISCONNECTED_PRINTER -> {
                    printDetail()
                }
                RC_PRINT_SUMMARY_DISCONNECTED_PRINTER -> {
                    printSummary()
                }
            }
    }

    override fun onDestroy() {
        // The view model belongs to the activity, so its response is cleared here to keep a later
        // instance of this screen from starting with this entry's response.
        vm.response.value = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.initToolbar(R.string.title_settlement)

        // Read once, when the view is created; it is null if loadingState has no value yet.
        val formatSymbols = vm.loadingState.value?.currency?.createDecimalFormatSymbols()
        buttonPrintSummary.onClick {
            AnalyticManager.analytics.logEvent("print_settlement_summary", analyticBundle)

            // Bluetooth needs a configured printer and Bluetooth turned on; Wi-Fi prints at once;
            // DISABLED only shows a toast.
            when (printerViewModel.getPrinterType()) {
                PrinterType.PRINTER_BLUETOOTH -> requirePrinterThen(RC_PRINT_SUMMARY_DISCONNECTED_PRINTER) {
                    printSummary()
                }
                PrinterType.PRINTER_WIFI -> {
                    printSummary()
                }
                PrinterType.DISABLED -> {
                    Toast.makeText(
                        activity,
                        getString(R.string.message_printer_disabled),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        buttonPrintDetail.onClick {
            AnalyticManager.analytics.logEvent("print_settlement_detail", analyticBundle)

            when (printerViewModel.getPrinterType()) {
                PrinterType.PRINTER_BLUETOOTH -> requirePrinterThen(RC_PRINT_DETAIL_DISCONNECTED_PRINTER) {
                    printDetail()
                }
                PrinterType.PRINTER_WIFI -> {
                    printDetail()
                }
                PrinterType.DISABLED -> {
                    Toast.makeText(
                        activity,
                        getString(R.string.message_printer_disabled),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        rvSettlement.layoutManager = LinearLayoutManager(context)
        context?.let {
            // Falls back to "Rp" when loadingState has no value or no label.
            val currencyLabel = vm.loadingState.value?.currencyLabel ?: "Rp"
            adapter = SettlementPreviewAdapter(
                it,
                currencyLabel,
                formatSymbols,
                onClick = { preview ->
                    AnalyticManager.analytics.logEvent("view_settlement_detail", analyticBundle)
                    when (preview) {
                        is OrderSummary -> preview.orders?.let { orders ->
                            val bundle = SummaryDetailOrderListFragment.createArguments(preview.title, ArrayList(orders))
                            navigateTo(R.id.action_detailSettlementHistoryFragment_to_summaryDetailOrderListFragment, bundle)
                        }
                        else -> {
                            val bundle = SummaryDetailFragment.createArguments(preview.title, ArrayList(preview.transactions))
                            navigateTo(R.id.action_settlementMain_to_summaryDetailFragment, bundle)
                        }
                    }
                })
            rvSettlement.adapter = adapter
        }


        // The "arg_details" parcelable is required; the non-null assertion throws if it is
        // missing.
        val details: SettlementHistoryResponse = requireArguments().getParcelable("arg_details")!!
        this.settlementHistory = details
        // The same assignment runs again on pull-to-refresh.
        vm.detailId.value = settlementHistory?.id
        toolbar.apply {
            initToolbar(
                String.format(
                    getString(R.string.template_title_settlement_summary),
                    settlementHistory?.name,
                    settlementHistory?.date?.let {
                        // Twelve-hour time with an AM/PM marker, using the device locale. A null
                        // date leaves an empty string in the title.
                        SimpleDateFormat(
                            "dd MMM yyyy - hh:mm aa",
                            Locale.getDefault()
                        ).format(it)
                    } ?: ""
                )
            )
        }

        swipeRefreshLayout.apply {
            setOnRefreshListener {
                vm.detailId.value = settlementHistory?.id
            }
        }

        vm.detail.observe(viewLifecycleOwner, Observer { res ->
            swipeRefreshLayout.run {
                // The spinner shows only while the result is Loading; it stops on success or on
                // any other result.
                isRefreshing = res is RemoteResult.Loading
            }

            if (res is RemoteResult.Success) {
                // postValue hands the value to the main thread asynchronously, so response does
                // not change inside this callback.
                vm.response.postValue(res.value)
            }
        })

        vm.summaries.observe(viewLifecycleOwner, Observer { state ->
            when {
                // A null list hides the empty-state layout but still disables both print buttons.
                state == null -> {
                    layoutNoContent.visibility = View.GONE
                    buttonPrintSummary.isEnabled = false
                    buttonPrintDetail.isEnabled = false
                }
                state.isNotEmpty() -> {
                    // The adapter is replaced as a whole and fully redrawn on every non-empty
                    // emission.
                    adapter?.items = state
                    adapter?.notifyDataSetChanged()
                    layoutNoContent.visibility = View.GONE
                    buttonPrintSummary.isEnabled = true
                    buttonPrintDetail.isEnabled = true
                }
                else -> {
                    // An empty list shows the empty-state layout and disables printing, because
                    // the print methods need summaries to send.
                    layoutNoContent.visibility = View.VISIBLE
                    buttonPrintSummary.isEnabled = false
                    buttonPrintDetail.isEnabled = false
                }
            }
        })

        // Each non-null emission stores the merchant info and logs a screen view, so the view may
        // be logged more than once.
        vm.loadingState.observe(viewLifecycleOwner, Observer {
            it?.let { state ->
                merchantInfo = state
                AnalyticManager.analytics.logView("Settlement History Detail", analyticBundle)
            }
        })
    }

    /**
     * Does nothing while summaries has no value. It relies on settlementHistory having been set in
     * onViewCreated. Each call observes a new LiveData from the printer view model.
     */
    private fun printDetail() {
        vm.summaries.value?.let {
            printerViewModel.printSettlementDetail(settlementHistory!!, it).observe(viewLifecycleOwner,
                Observer { state ->
                    showPrintState(state)
                })
        }
    }

    /**
     * Same guards as printDetail, but sends the summary layout to the printer.
     */
    private fun printSummary() {
        vm.summaries.value?.let {
            printerViewModel.printSettlementSummary(settlementHistory!!, it).observe(viewLifecycleOwner,
                Observer { state ->
                    showPrintState(state)
                })
        }
    }

    /**
     * Maps each print state to a toast: connecting, failed, or completed.
     */
    private fun showPrintState(state: UiState) {
        when (state) {
            is UiState.LoadingState -> showToast(getString(R.string.message_printer_connecting))
            is UiState.ErrorState -> showToast(getString(R.string.message_error_printer_connect_failed))
            is UiState.SuccessState -> showToast(getString(R.string.message_print_receipt_completed))
        }
    }

    // Runs the action when the printer and Bluetooth are on; otherwise asks to enable Bluetooth and resumes in onActivityResult.
    private fun requirePrinterThen(requestCode: Int, action: () -> Unit) {
        if (printerViewModel.hasPrinterConfigured) {
            if (printerViewModel.isBluetoothEnabled()) {
                action()
            } else {
                // The request code is passed on so onActivityResult knows which print to run once
                // Bluetooth is on.
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode)
            }
        } else {
            Toast.makeText(
                activity,
                getString(R.string.message_printer_disabled),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Clears the toolbar's built-in title and shows the text in tvTitle, so both calls in
     * onViewCreated write to the same view and the second replaces the first.
     */
    override fun Toolbar.initToolbar(title: String, onNavigationClick: (view: View) -> Unit) {
        this.title = ""

        tvTitle.text = title

        setTitleTextColor(ContextCompat.getColor(context, R.color.white))
        setNavigationIcon(R.drawable.ic_24_chevron_left_white)
        (activity as AppCompatActivity).setSupportActionBar(this)
        setNavigationOnClickListener(onNavigationClick)
    }

    /**
     * Two distinct codes tell the detail print and the summary print apart when the Bluetooth
     * request returns.
     */
    companion object {
        private const val RC_PRINT_DETAIL_DISCONNECTED_PRINTER = 100
        private const val RC_PRINT_SUMMARY_DISCONNECTED_PRINTER = 101
    }

}
