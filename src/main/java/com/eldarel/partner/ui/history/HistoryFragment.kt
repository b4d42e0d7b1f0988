/*
 * Lists transactions in a pull-to-refresh list and opens a detail screen for the transaction the
 * user taps. A view model scoped to this fragment supplies paged transaction lists and a
 * paged-state stream. Both are observed for the life of the view. The paged lists go to the
 * adapter, and each state stops the spinner and reports failures. Today's date is posted to the
 * view model's search query when the view is created and again on every swipe refresh.
 */
package com.eldarel.partner.ui.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ids.ViewIds
import app.shared.AnalyticManager
import app.base.view.BaseFragment
import app.datasource.remote.RemoteResult
import app.history.transaction.TransactionHistoryAdapter
import app.history.transaction.TransactionHistoryViewModel
import app.util.showFailure
import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.ui.history.detail.DetailTransactionActivity
import id.tada.partner.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoryFragment : BaseFragment(R.layout.history_fragment) {

    companion object

    private class FragmentProvider(private val fragment: Fragment) :
        () -> Fragment {
        override fun invoke(): Fragment = fragment
    }

    /**
     * Calls the owner producer on every call rather than once, so the store is looked up only when
     * the lazy view model is first read.
     */
    private class ViewModelStoreProvider(
        private val ownerProducer: () -> ViewModelStoreOwner
    ) : () -> ViewModelStore {
        override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }

    /**
     * No factory producer is passed, so the default factory is used. The store belongs to this
     * fragment, so the view model survives configuration changes.
     */
    private val vm: TransactionHistoryViewModel by createViewModelLazy(
            TransactionHistoryViewModel::class,
            ViewModelStoreProvider(FragmentProvider(this))
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticManager.instance.logView(activity, "Transaction History")

        // The currency label and symbols are read once, from the summary value held at this
        // moment. If no summary is loaded yet, the label falls back to "Rp" and the symbols are
        // null. The adapter is not rebuilt later with other values.
        val currencyLabel = vm.summary.value?.getCurrencyLabel() ?: "Rp"
        val dfs = vm.summary.value?.getCurrency()?.createDecimalFormatSymbols()
        val adapter =
            TransactionHistoryAdapter(currencyLabel, dfs) { openTransactionDetail(it) }
        val recyclerTransaction = requireView().findViewById<RecyclerView>(ViewIds.recyclerTransaction)
        recyclerTransaction.layoutManager = LinearLayoutManager(activity)
        recyclerTransaction.adapter = adapter
        recyclerTransaction.setHasFixedSize(true)
        // The observers are tied to the view's lifecycle and are removed when the view is
        // destroyed, so a recreated view does not add duplicate observers.
        vm.transactions.observe(viewLifecycleOwner, TransactionDataObserver(adapter))
        vm.pagedState.observe(viewLifecycleOwner, Observer {
            // The spinner is stopped on every state, not only on success or failure.
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isRefreshing = false
            if (it is RemoteResult.Failure) showFailure(it)
        })

        // The colour is applied only while a context is attached. The same colour is passed twice,
        // so the spinner shows a single colour.
        context?.let { ContextCompat.getColor(it, R.color.blaze_orange) }?.let {
            val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
            refreshLayout.setColorSchemeColors(it, it)
        }
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
        refreshLayout.setOnRefreshListener(refreshListener)

        loadToday()
    }

    /**
     * This property is initialised when the fragment is constructed, before onViewCreated runs, so
     * it is set by the time it is registered.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        loadToday()
    }

    private class TransactionDataObserver(
        private val adapter: TransactionHistoryAdapter
    ) : Observer<PagedList<Transaction>> {
        override fun onChanged(value: PagedList<Transaction>?) {
            // Null lists are ignored, and the adapter keeps its previous list.
            value?.let(adapter::submitList)
        }
    }

    private fun loadToday() {
        // Formats the device's current date as year-month-day in the default locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate = sdf.format(Date())
        // postValue delivers the value on the main thread later. If it is called twice before
        // delivery, only the last value reaches observers.
        vm.searchQuery.postValue(currentDate)
    }

    private fun openTransactionDetail(transaction: Transaction) {
        AnalyticManager.instance.logEvent(
            "view_transaction_detail",
            AnalyticManager.BundleMapper.transactionBundle(transaction)
        )
        val intent = Intent(activity, DetailTransactionActivity::class.java).apply {
            // Only the id is passed, under the key "TRANSACTION_ID", which the detail screen has
            // to read.
            putExtra("TRANSACTION_ID", transaction.id)
        }
        startActivity(intent)
    }
}
