/*
 * Shows a paged list of past orders under an income header. It pairs an activity-scoped
 * OrderViewModel, which supplies currency and income data, with a fragment-scoped
 * OrderHistoryViewModel, which supplies the list. Writing an empty string to historyVM.searchKey
 * is what starts or restarts loading. That happens on view creation, on swipe-to-refresh, and when
 * the detail screen asks for a reload.
 */
package app.order.history

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.view.BaseDialogFragment
import app.order.OrderViewModel
import app.shared.AnalyticManager
import app.shared.formatCurrency
import com.eldarel.partner.ui.order.detail.OrderDetailActivity
import id.tada.partner.R

class OrderHistoryFragment : BaseDialogFragment(R.layout.fragment_order_history) {

    /**
     * This view model is shared with the host activity, so orderStatus and events reflect the
     * activity's state rather than this fragment's.
     */
    private val vm by viewModels<OrderViewModel>(ownerProducer = { requireActivity() })
    private val historyVM by viewModels<OrderHistoryViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 matches the one used below when opening an order's detail screen; only an
        // OK result with a true "force-reload" extra reloads the list.
        if (
            requestCode == 1
            && resultCode == Activity.RESULT_OK
            && data?.getBooleanExtra("force-reload", false) == true
        ) {
            historyVM.searchKey.value = ""
        }
    }

    @SuppressLint("DefaultLocale")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageButton>(R.id.bBack).setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener {
                historyVM.searchKey.value = ""
            }

        // These values are read once here, not observed: if orderStatus has no value yet, every
        // row uses the literal "Rp" label and null symbols.
        val currencyCode = vm.orderStatus.value?.currencyLabel ?: "Rp"
        val symbols = vm.orderStatus.value?.currency?.createDecimalFormatSymbols()

        val adapter = OrderListAdapter(currencyCode = currencyCode, symbols) {
            startActivityForResult(
                OrderDetailActivity.createIntent(requireActivity(), it),
                1
            )
        }

        requireView().findViewById<RecyclerView>(R.id.rvOrderList).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        vm.events.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tvIncomeDate).text =
                String.format(getString(R.string.label_total_income_on_date), it.date)
            requireView().findViewById<TextView>(R.id.tvIncome).text =
                "${it.currency} ${it.totalTransaction.formatCurrency()}"
        }

        // Loading only drives the spinner; the empty state and rows change when loading ends.
        // Because the view model turns an empty list into null, that case shows llEmptyState and
        // submitList(null) clears the rows.
        historyVM.listingState.observe(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).apply {
                isRefreshing = it.isLoading

                if (!it.isLoading) {
                    requireView().findViewById<LinearLayout>(R.id.llEmptyState).apply {
                        if (it.list == null || it.list.isEmpty()) {
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                    adapter.submitList(it.list)
                }
            }
        }

        // Any write, even of the same empty value, makes the view model build a new data source
        // factory, so this starts the first load.
        historyVM.searchKey.value = ""

        AnalyticManager.analytics2.logView(activity, "Order History")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
