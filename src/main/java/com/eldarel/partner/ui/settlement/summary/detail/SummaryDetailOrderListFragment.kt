/*
 * Shows a settlement's orders. The arguments from createArguments carry a title and SummaryDetail
 * items, which onViewCreated sorts newest order first with DeliveryDateComparator and gives to
 * OrderListAdapter. The currency label and symbols are read once from the activity-scoped
 * SettlementViewModel. Tapping an item opens OrderDetailActivity for its order id.
 */
package com.eldarel.partner.ui.settlement.summary.detail

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.view.BaseFragment
import com.eldarel.partner.datasource.remote.models.settlement.SummaryDetail
import app.shared.AnalyticManager
import com.eldarel.partner.ui.order.detail.OrderDetailActivity
import app.settlement.SettlementViewModel
import app.settlement.summary.adapter.OrderListAdapter
import id.tada.partner.R

class SummaryDetailOrderListFragment : BaseFragment(R.layout.fragment_summary_order_list) {

    // Shared with the hosting activity
    private val vm: SettlementViewModel by viewModels({ requireActivity() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).initToolbar(R.string.history_detail)

        AnalyticManager.getAnalytics().logView(activity, "Settlement Detail")

        // Throws if the arguments were not built with createArguments.
        val details = requireArguments().getString(ARG_DETAILS)!!

        @Suppress("UNCHECKED_CAST")
        val transactions =
            requireArguments().getParcelableArrayList<SummaryDetail>(EXTRA_DETAIL_TRANS)
        requireView().findViewById<Toolbar>(R.id.toolbar).initToolbar(details)

        // Unlike SummaryDetailFragment, this falls back to an empty label rather than "Rp" when no
        // load state is set.
        val currency = vm.loadState.value?.currencyLabel.orEmpty()
        val symbols = vm.loadState.value?.currency?.createDecimalFormatSymbols()

        // Taps on items with no order or order id do nothing.
        val adapter = OrderListAdapter(currency, symbols) { data ->
            data.extras?.order?.orderId?.let { orderId ->
                startActivity(
                    OrderDetailActivity.createIntent(
                        requireActivity(),
                        orderId
                    )
                )
            }
        }
        // The items are set before the adapter is attached, and a null list becomes empty. Orders
        // with no creation time end up at the bottom.
        adapter.items = transactions?.sortedWith(DeliveryDateComparator()).orEmpty()
        with(requireView().findViewById<RecyclerView>(R.id.recyclerViewOrder)) {
            layoutManager = LinearLayoutManager(
                this@SummaryDetailOrderListFragment.context, LinearLayoutManager.VERTICAL, false
            )
            this.adapter = adapter
        }
    }

    companion object {
        /**
         * This key shares its value with SummaryDetailFragment's key but holds SummaryDetail
         * items.
         */
        const val EXTRA_DETAIL_TRANS = "arg_transactions"
        private const val ARG_DETAILS = "arg_details"

        fun createArguments(
            name: String,
            transactions: ArrayList<SummaryDetail>
        ) = bundleOf(
            ARG_DETAILS to name,
            EXTRA_DETAIL_TRANS to transactions
        )
    }
}
