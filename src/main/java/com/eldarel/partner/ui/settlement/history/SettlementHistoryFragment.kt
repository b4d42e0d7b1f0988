/*
 * Shows settlement records in a list split into a today section and a later section, with header,
 * record and no-data rows. Each result from historyResource drives the swipe-refresh spinner, and
 * a success copies its value into historyList. The historyList observer then rebuilds a mixed list
 * of label strings and responses and hands it to SettlementAdapter. The currency label and format
 * symbols are read from loadState only once, when the view is created. Tapping a record logs an
 * analytics view and navigates to the detail screen with that record in the bundle.
 */
package com.eldarel.partner.ui.settlement.history

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.view.BaseFragment
import app.common.util.number.format.formatAmount
import app.datasource.remote.RemoteResult
import app.res.ids.ViewIds
import app.shared.AnalyticManager
import com.eldarel.partner.datasource.remote.response.SettlementHistoryResponse
import app.settlement.SettlementViewModel
import id.tada.partner.R
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class SettlementHistoryFragment : BaseFragment(R.layout.fragment_settlement_history) {

    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity.
     * The history observer casts historyList to MutableLiveData, so it must be one at runtime.
     */
    private val vm: SettlementViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.initToolbar(R.string.history_detail)

        val rvSettlementHistory = requireView().findViewById<RecyclerView>(ViewIds.rvSettlementHistory)

        rvSettlementHistory.layoutManager = LinearLayoutManager(context)

        // If loadState has no value yet, the label falls back to "Rp" and the symbols stay null.
        // Later loadState changes do not reach the adapter.
        val currency = vm.loadState.value?.getCurrencyLabel() ?: "Rp"
        val symbols = vm.loadState.value?.getCurrency()?.createDecimalFormatSymbols()

        val adapter = SettlementAdapter(currency, symbols) {
            AnalyticManager.getAnalytics2().logView("view_settlement_history_detail")

            // The tapped record is passed under "arg_details" for the detail destination.
            val bundle = bundleOf("arg_details" to it)
            navigateTo(R.id.action_settlementHistoryFragment_to_detailSettlementHistoryFragment, bundle)
        }

        rvSettlementHistory.adapter = adapter

        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner started by this gesture is cleared by the historyResource observer once
            // a non-Loading result arrives.
            vm.historyResource.retry()
        }

        // Logs a screen view on every non-null emission, so repeated emissions log repeatedly.
        vm.loadState.observe(viewLifecycleOwner) {
            it?.let { store ->
                val bundle = Bundle().apply {
                    putString("merchant_name", store.merchant?.brand)
                    putString("outlet_code", store.username)
                    putString("m_id", store.merchant?.mId)
                    putString("country_code", store.distributor?.countryCode)
                }
                AnalyticManager.getAnalytics2().logView("Settlement History", bundle)
            }
        }

        vm.historyResource.observe(viewLifecycleOwner) {

            val swipRef = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            // Any non-Loading result, including a failure, stops the spinner.
            swipRef.isRefreshing = (it is RemoteResult.Loading)

            // Only a success replaces the list; other results leave the previous rows on screen.
            when (it) {
                is RemoteResult.Success -> (vm.historyList as MutableLiveData<List<SettlementHistoryResponse>>).value = it.value
                else -> Unit
            }
        }

        vm.historyList.observe(viewLifecycleOwner) {
            // Records with a null date count as not today. With A (today), B (yesterday) and C (no
            // date), the rows are: today header, A, next header, B, C. With no today records, the
            // rows are: today header, "-", next header, then the rest. An empty list gives an
            // empty map, so only the today header is shown.
            val items = buildList<Any> {
                val mapToday = it.groupBy { item ->
                    item.date?.let { date ->
                        DateUtils.isToday(date.time)
                    } ?: false
                }
                add(getString(R.string.label_today_settlement))
                if (mapToday.isNotEmpty()) {
                    // The "-" marker is turned into the no-data row by getItemViewType.
                    if (mapToday[true].isNullOrEmpty()) {
                        add("-")
                    } else {
                        addAll(mapToday[true] ?: emptyList())
                    }

                    if (!mapToday[false].isNullOrEmpty()) {
                        add(getString(R.string.label_next_settlement))
                    }
                    addAll(mapToday[false] ?: emptyList())
                }
            }

            adapter.items = items
            // The whole list is redrawn on each emission; no diffing is done.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The toolbar's own title is blanked and the text goes into the separate tvTitle view. The
     * toolbar becomes the support action bar before the navigation listener is attached.
     */
    override fun Toolbar.initToolbar(title: String, onNavigationClick: (View) -> Unit) {
        this.title = ""

        val tvTitle = requireView().findViewById<TextView>(ViewIds.tvTitle)
        tvTitle.text = title
        setTitleTextColor(ContextCompat.getColor(context, R.color.white))
        setNavigationIcon(R.drawable.ic_24_chevron_left_white)
        (activity as AppCompatActivity).setSupportActionBar(this)

        setNavigationOnClickListener(onNavigationClick)
    }

    class SettlementAdapter(
        private val currency: String,
        private val symbols: DecimalFormatSymbols?,
        private val onClick: (SettlementHistoryResponse) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Holds label strings, the "-" placeholder and responses. The fragment sets it and then
         * calls notifyDataSetChanged.
         */
        var items: List<Any> = emptyList()

        /**
         * Returns 0 for a header, 1 for a record and 2 for the no-data row. "-" is matched
         * ignoring case, and any other item type also maps to 2.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items[position]) {
                is String -> {
                    if (items[position].toString().equals("-", true)) 2 else 0
                }
                is SettlementHistoryResponse -> 1
                else -> 2
            }
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Any type other than 0 or 1 inflates the no-data layout.
            return when (viewType) {
                0 -> HeaderViewHolder(inflater.inflate(R.layout.item_history_settlement_header, parent, false))
                1 -> SettlementItemViewHolder(inflater.inflate(R.layout.item_history_settlement, parent, false))
                else -> NoDataViewHolder(inflater.inflate(R.layout.item_history_settlement_no_data, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]

            when (holder) {
                is HeaderViewHolder -> {
                    val textViewInfo = holder.itemView.findViewById<TextView>(ViewIds.textViewLabelHeader)
                    textViewInfo.text = item.toString()
                }
                is NoDataViewHolder -> {
                    val textViewInfo = holder.itemView.findViewById<TextView>(ViewIds.textViewInfo)
                    // The item's content is ignored; the row always shows the same HTML string
                    // resource.
                    textViewInfo.text = HtmlCompat.fromHtml(textViewInfo.context.getString(R.string.info_no_settlement_history_today), HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                is SettlementItemViewHolder -> {
                    // The cast holds because only view type 1, which is only returned for
                    // responses, creates this holder.
                    val response = item as SettlementHistoryResponse
                    // The listener is reset on every bind, so a recycled row reports its current
                    // record.
                    holder.itemView.setOnClickListener { onClick(response) }

                    val tvSettlementId = holder.itemView.findViewById<TextView>(ViewIds.tvSettlementId)
                    tvSettlementId.text = "#${response.id}"

                    val tvAmount = holder.itemView.findViewById<TextView>(ViewIds.tvAmmount)
                    // Puts the currency label and a space before the formatted amount, for example
                    // "Rp " plus the number.
                    tvAmount.text = String.format("$currency %s", response.amount.formatAmount(symbols = symbols))

                    val tvDateTime = holder.itemView.findViewById<TextView>(ViewIds.tvDateTime)
                    val date = response.date
                    // Uses 12-hour time with an AM/PM marker in the default locale, creating a new
                    // formatter on each bind. A null date leaves the text empty.
                    val dateTime = date?.let { SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(date) } ?: ""
                    tvDateTime.text = dateTime
                }
            }
        }

        class SettlementItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        class NoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    companion object
}
