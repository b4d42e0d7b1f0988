/*
 * Shows one list of franchise orders in a dialog fragment whose arguments name the order status
 * and the empty-state icon and text. onCreate reads the arguments, and onViewCreated builds the
 * adapter, sets up the empty state and picks one of the ViewModel's order lists by matching the
 * status text against string resources. A private observer pushes each new list into the adapter
 * and toggles the empty layout. The ViewModel is shared with the host activity through Koin.
 */
package app.franchise.order.coroutines

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.base.view.BaseDialogFragment
import com.eldarel.partner.models.FranchiseOrder
import com.eldarel.partner.ui.franchise.detail.NewDetailFranchiseOrderActivity
import app.order.list2.FranchiseOrderAdapter
import id.tada.partner.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.KoinComponent

/**
 * Lists the franchise orders of the status given in the arguments.
 */
class OrderListFragment : BaseDialogFragment(R.layout.fragment_franchise_order_list), KoinComponent {

    private val viewModel: FranchiseOrderViewModel by sharedViewModel()
    /**
     * Null until onViewCreated; before then the observer's safe call skips the update.
     */
    private var adapter: FranchiseOrderAdapter? = null
    private var orderType: String? = null
    private var emptyDrawableRes: Int? = null
    private var emptyStringRes: Int? = null
    private lateinit var currencyDisplay: String

    companion object {
        private const val ARGS_ORDER_TYPE = "ARGS_ORDER_TYPE"
        private const val ARGS_EMPTY_DRAWABLE = "ARGS_EMPTY_DRAWABLE"
        private const val ARGS_EMPTY_STRING = "ARGS_EMPTY_STRING"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderType = it.getString(ARGS_ORDER_TYPE)
            // Bundle.getInt gives 0 for a missing key, so these fields stay null only when there
            // are no arguments, and only then does the fallback icon and text apply.
            emptyDrawableRes = it.getInt(ARGS_EMPTY_DRAWABLE)
            emptyStringRes = it.getInt(ARGS_EMPTY_STRING)
        }
    }

    private class OrderListObserver(
        private val kind: Int,
        private val fragment: OrderListFragment
    ) : Observer<List<FranchiseOrder>> {
        /**
         * Registered with viewLifecycleOwner, so it runs only while the view exists and
         * requireView does not throw here.
         */
        override fun onChanged(orders: List<FranchiseOrder>) {
            fragment.adapter?.setOrders(orders)
            val empty = fragment.requireView().findViewById<ConstraintLayout>(ViewIds.layoutNoTransaction)
            empty.isVisible = orders.isEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once from the current partner info. If that info has not loaded yet, the label
        // falls back to Rp and symbols stays null, and later updates are not applied.
        currencyDisplay = viewModel.orderState.value?.currencyLabel ?: "Rp"
        val symbols = viewModel.orderState.value?.currency?.createDecimalFormatSymbols()

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerViewOrder)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val emptyView = requireView().findViewById<ConstraintLayout>(ViewIds.layoutNoTransaction)
        // Hidden until the first list arrives, so an unmatched order type leaves neither a list
        // nor the empty state shown.
        emptyView.isVisible = false

        val emptyIcon = requireView().findViewById<AppCompatImageView>(ViewIds.imageViewEmptyState)
        emptyIcon.setImageResource(emptyDrawableRes ?: R.drawable.ic_empty_order_baru)
        val emptyLabel = requireView().findViewById<TextView>(ViewIds.textViewEmptyState)
        emptyLabel.setText(emptyStringRes ?: R.string.label_empty_state_transaction)

        adapter = FranchiseOrderAdapter(currencyDisplay, symbols) { order ->
            order.orderNumber?.let {
                startActivity(NewDetailFranchiseOrderActivity.createIntent(requireContext(), it))
            }
        }
        recyclerView.adapter = adapter

        orderType?.also { type ->
            when {
                // Matched case-insensitively against localized labels; at most one list is
                // observed per fragment.
                type.equals(getString(R.string.label_order_new), true) ->
                    viewModel.newOrdersData.observe(viewLifecycleOwner, OrderListObserver(0, this))

                type.equals(getString(R.string.label_order_on_process), true) ->
                    viewModel.ordersResult.observe(viewLifecycleOwner, OrderListObserver(1, this))

                type.equals(getString(R.string.label_order_on_delivery), true) ->
                    viewModel.ordersFlow.observe(viewLifecycleOwner, OrderListObserver(2, this))

                type.equals(getString(R.string.label_order_completed), true) ->
                    viewModel.newOrders.observe(viewLifecycleOwner, OrderListObserver(3, this))

                type.equals(getString(R.string.label_order_canceled), true) ->
                    viewModel.onProcessOrders.observe(viewLifecycleOwner, OrderListObserver(4, this))
            }
        }
    }
}
