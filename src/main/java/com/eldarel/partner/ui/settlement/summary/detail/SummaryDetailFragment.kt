/*
 * Shows one settlement's transactions. The caller builds the arguments with createArguments, and
 * onViewCreated reads back the title and the transaction list, sorts it newest first with
 * TransactionComparator and hands it to the inner TransactionAdapter. The currency label and
 * format symbols are read once from the current load state of the activity-scoped
 * SettlementViewModel. Tapping a row logs an analytics event and then opens
 * DetailTransactionActivity for that transaction's id.
 */
package com.eldarel.partner.ui.settlement.summary.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.view.BaseFragment
import com.eldarel.partner.datasource.remote.models.Transaction
import app.shared.AnalyticManager
import com.eldarel.partner.ui.history.detail.DetailTransactionActivity
import app.history.transaction2.TransactionHistoryViewHolder
import app.settlement.SettlementViewModel
import id.tada.partner.R
import java.text.DecimalFormatSymbols

class SummaryDetailFragment : BaseFragment(R.layout.fragment_summary_detail) {

    // Shared with the hosting activity
    private val vm: SettlementViewModel by viewModels({ requireActivity() })

    /**
     * Binds each Transaction through TransactionHistoryViewHolder with the currency label and
     * symbols fixed at construction, and passes the tapped row's transaction to clickListener.
     */
    inner class TransactionAdapter(
        private val currency: String,
        private val symbols: DecimalFormatSymbols?,
        internal var clickListener: (Transaction) -> Unit
    ) : RecyclerView.Adapter<TransactionHistoryViewHolder>() {

        // Each assignment redraws every row through notifyDataSetChanged, with no item-level
        // diffing.
        var transactions: List<Transaction> = listOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TransactionHistoryViewHolder {
            return TransactionHistoryViewHolder(parent)
        }

        override fun onBindViewHolder(holder: TransactionHistoryViewHolder, position: Int) {
            val transaction = transactions[position]
            holder.bind(transaction, currency, symbols)
            // The listener is reset on every bind, so a recycled row view reports the transaction
            // now at its position, not a stale one.
            holder.itemView.setOnClickListener {
                clickListener(transaction)
            }
        }

        override fun getItemCount() = transactions.size
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).initToolbar(R.string.history_detail)

        // Read only once, so later load-state changes are not reflected. Without a load state, the
        // label falls back to "Rp" and the symbols stay null.
        val currency = vm.loadState.value?.currencyLabel ?: "Rp"
        val symbols = vm.loadState.value?.currency?.createDecimalFormatSymbols()

        AnalyticManager.getAnalytics().logView(activity, "Settlement Detail")
        // The id goes under the "TRANSACTION_ID" extra, so DetailTransactionActivity must read
        // that same key.
        val adapter = TransactionAdapter(currency, symbols) {
            AnalyticManager.getAnalytics().logEvent(
                "view_transaction_detail",
                AnalyticManager.BundleMapper.transactionBundle(it)
            )
            val startDetailTransactionIntent = Intent(activity, DetailTransactionActivity::class.java)
            startDetailTransactionIntent.putExtra(
                "TRANSACTION_ID",
                it.id
            )
            startActivity(startDetailTransactionIntent)
        }

        with(requireView().findViewById<RecyclerView>(R.id.rvSettlementDetail)) {
            layoutManager = LinearLayoutManager(this@SummaryDetailFragment.context)
            this.adapter = adapter
        }

        // requireArguments and the !! throw if the fragment was not created with the bundle from
        // createArguments.
        val details = requireArguments().getString(ARG_DETAILS)!!

        @Suppress("UNCHECKED_CAST")
        val transactions =
            requireArguments().getParcelableArrayList<Transaction>(EXTRA_DETAIL_TRANS)
        requireView().findViewById<Toolbar>(R.id.toolbar).initToolbar(details)
        // A missing list shows as empty. Otherwise rows are ordered by descending trxTime, so a
        // transaction at 10:00 lists above one at 09:00.
        adapter.transactions = transactions?.sortedWith(TransactionComparator()).orEmpty()
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * This key has the same value as SummaryDetailOrderListFragment.EXTRA_DETAIL_TRANS,
         * although each fragment stores a different item type under it.
         */
        const val EXTRA_DETAIL_TRANS = "arg_transactions"
        private const val ARG_DETAILS = "arg_details"

        fun createArguments(
            name: String,
            transactions: ArrayList<Transaction>
        ) = bundleOf(
            ARG_DETAILS to name,
            EXTRA_DETAIL_TRANS to transactions
        )
    }
}
