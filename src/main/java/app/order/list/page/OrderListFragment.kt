/*
 * Shows one status tab of the order list. onCreate turns the page-type argument into a status/sort
 * pair. onViewCreated builds the adapter, picks the matching page model from the activity-scoped
 * view model, observes its listing, and then writes the pair to that page's trigger to start
 * loading. Tapping an order opens the detail screen for a result, and an OK result with the reload
 * flag reloads every page.
 */
package app.order.list.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.view.BaseDialogFragment
import app.order.list.OrderListAdapter
import app.res.ids.ViewIds
import com.eldarel.partner.ui.order.detail.OrderDetailActivity
import id.tada.partner.R

class OrderListFragment : BaseDialogFragment(R.layout.fragment_order_list_page) {

    // Shared with the hosting activity so every page uses the same view model
    private val vmOrder: OrderPageListViewModel by viewModels({ requireActivity() })

    internal lateinit var adapter: OrderListAdapter

    /**
     * Status and sort sent to the page's filterTrigger; it stays ("all","DESC") when the argument
     * is missing or unrecognized.
     */
    private var sortFilter: Pair<String, String> = "all" to "DESC"

    private var currentPage: OrderPageViewModel? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reload needs the matching request code, RESULT_OK and a true FORCE_RELOAD extra; a
        // null data intent counts as false.
        val result = requestCode == REQUEST_ON_ACTIVITY && resultCode == Activity.RESULT_OK
        val forceUpdate = data?.getBooleanExtra(FORCE_RELOAD, false) ?: false
        if (result && forceUpdate) vmOrder.reloadAll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Active statuses sort ASC and finished ones DESC; for example "COMPLETED" becomes
        // ("complete","DESC").
        arguments
            ?.getString(ARGS_PAGE_TYPE, "")
            ?.let { orderType ->
                sortFilter = when (orderType) {
                    ON_DELIVERY -> "on_delivery" to "ASC"
                    NEW -> "new" to "ASC"
                    ON_PROCESS -> "on_process" to "ASC"
                    DECLINED -> "declined" to "DESC"
                    COMPLETED -> "complete" to "DESC"
                    else -> "all" to "DESC"
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Summary is read once here, so before it loads the label falls back to "Rp" and the
        // format symbols stay null.
        val currencyIcon = vmOrder.summary.value?.currencyLabel ?: "Rp"
        val currencyFormat = vmOrder.summary.value?.currency?.createDecimalFormatSymbols()
        OrderListAdapter(currencyIcon, currencyFormat) { orderList ->
            val intent = OrderDetailActivity.createIntent(requireActivity(), orderList)
            startActivityForResult(intent, REQUEST_ON_ACTIVITY)
        }.run {
            // The field is set before the listing observer below calls submitList on it.
            adapter = this
            requireView().findViewById<RecyclerView>(ViewIds.recyclerViewOrder).apply {
                layoutManager = LinearLayoutManager(this@OrderListFragment.context)
                adapter = this@run
            }
        }

        get(sortFilter.first)
            .let { page ->
                currentPage = page
                // Observing with viewLifecycleOwner removes the observer when the view is
                // destroyed.
                currentPage?.listing?.observe(viewLifecycleOwner) { state ->
                    if (!state.isLoading) {
                        // A listing with a null list, which OrderPageViewModel sends for no rows,
                        // counts as empty.
                        val isEmpty = state.list?.isNullOrEmpty() ?: true
                        requireView().findViewById<ConstraintLayout>(ViewIds.layoutNoTransaction).apply {
                            if (isEmpty) visibility = View.VISIBLE
                            else visibility = View.GONE
                        }
                        adapter.submitList(state.list)
                    }
                }
            }
        // Set after observing; each assignment, even of an equal pair, builds a new data source
        // factory, so recreating the view reloads the page.
        currentPage?.filterTrigger?.value = sortFilter
    }

    /**
     * Maps a status string to its page; "all" and unknown strings fall back to newOrders.
     */
    private fun get(orderType: String): OrderPageViewModel {
        return when (orderType) {
            "on_process" -> vmOrder.processOrders
            "on_delivery" -> vmOrder.deliveryOrders
            "complete" -> vmOrder.completedOrders
            "declined" -> vmOrder.declinedOrders
            "new" -> vmOrder.newOrders
            else -> vmOrder.newOrders
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val ON_DELIVERY = "ON_DELIVERY"

        private const val NEW = "NEW"

        private const val ON_PROCESS = "ON_PROCESS"

        private const val DECLINED = "DECLINED"

        private const val COMPLETED = "COMPLETED"

        private const val ARGS_PAGE_TYPE = "ARGS_PAGE_TYPE"

        private const val REQUEST_ON_ACTIVITY = 1

        private const val FORCE_RELOAD = "force-reload"

        /**
         * pageType is expected to be one of the constants above, such as "DECLINED"; any other
         * string ends up as the ("all","DESC") filter on newOrders.
         */
        fun newInstance(pageType: String): OrderListFragment {
            val args = Bundle()
            args.putString(ARGS_PAGE_TYPE, pageType)
            val fragment = OrderListFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
