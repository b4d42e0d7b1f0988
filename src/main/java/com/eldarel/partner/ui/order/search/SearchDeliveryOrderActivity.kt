/*
 * Shows a search screen for delivery orders, listing ongoing orders in a paged adapter and
 * switching to a plain list adapter when search results arrive. Typing a keyword starts a delayed
 * search through the view model, while the keyboard's search action searches at once. Both
 * adapters share one click handler that opens order details, and a single-order result opens
 * details directly. The recycler view shows whichever of the ongoing or search lists emitted last.
 * searchJob is shared by the text watcher and onDestroy.
 */
package com.eldarel.partner.ui.order.search

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.remote.response.OrderList
import com.eldarel.partner.ui.order.detail.OrderDetailActivity
import databinding.ContentOrderSearchBinding
import databinding.PartnerToolbarBinding
import id.tada.partner.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onEditorAction
import org.koin.android.ext.android.inject
import app.order.list.OrderListAdapter as OrderListPagingAdapter
import ordersearch.OrderAdapter
import ordersearch.SearchDeliveryOrderViewModel

class SearchDeliveryOrderActivity : BaseActivity(), CoroutineScope {
    /**
     * Used by both adapters and by onSingleOrderReceived, so a tap and a single-order result both
     * open details with request code 1.
     */
    private val orderClickListener = { it: OrderList ->
        val intent = OrderDetailActivity.createIntent(this, it)
        startActivityForResult(intent, 1)
    }

    /**
     * Paged adapter for the ongoing orders, shown until search results arrive.
     */
    private lateinit var orderListPagingAdapter: OrderListPagingAdapter

    /**
     * Plain adapter for search results; its whole list is replaced on each result.
     */
    private lateinit var orderAdapter: OrderAdapter

    private val partnerApp: TadaPartnerApp by inject()

    private val viewModel by viewModels<SearchDeliveryOrderViewModel>()
    private val keywordTextWatcher = KeywordTextWatcher(this)
    /**
     * Pending delayed search; it is replaced on each new keyword and cancelled on blank text and
     * in onDestroy.
     */
    private var searchJob: Job? = null

    private lateinit var binding: PartnerToolbarBinding

    /**
     * This context has no Job, so coroutines launched from it are not tied to the activity's
     * lifetime, which is why onDestroy cancels searchJob.
     */
    override val coroutineContext = Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and bound by hand, so each required child is looked up by ID.
        val view = layoutInflater.inflate(R.layout.activity_order_search, null, false)

        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val buttonCancel = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.buttonCancel)
            ?: missingView(R.id.buttonCancel)
        val contentView = ViewBindings.findChildViewById<View>(view, R.id.content_order_search)
            ?: missingView(R.id.content_order_search)
        val contentOrderSearch = ContentOrderSearchBinding.bind(contentView)
        val textInputSearch = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.textInputSearch)
            ?: missingView(R.id.textInputSearch)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        // The layout root must be a CoordinatorLayout, or this cast throws.
        val root = view as CoordinatorLayout
        binding = PartnerToolbarBinding(root, buttonCancel, contentOrderSearch, textInputSearch, toolbar, 0)
        setContentView(root)

        // Read once, when the screen is created: if currencySetting has no value yet, "Rp" and
        // null format symbols are used, and later changes never reach the adapters.
        val currencySymbol = viewModel.currencySetting.value?.currencySymbol ?: "Rp"
        val decimalFormatSymbols = viewModel.currencySetting.value?.numberFormat?.decimalFormatSymbols
        orderAdapter = OrderAdapter(currencySymbol, decimalFormatSymbols, orderClickListener)
        orderListPagingAdapter = OrderListPagingAdapter(currencySymbol, decimalFormatSymbols, orderClickListener)

        binding.contentOrderSearch.recyclerViewOrder.layoutManager =
            LinearLayoutManager(binding.contentOrderSearch.recyclerViewOrder.context)
        binding.contentOrderSearch.recyclerViewOrder.adapter = orderListPagingAdapter

        binding.buttonCancel.onClick {
            finish()
        }
        // The search key sends the untrimmed text straight away, skipping the 400 ms delay and the
        // three-character minimum.
        binding.textInputSearch.editText?.onEditorAction { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val value = binding.textInputSearch.editText?.text.toString()
                viewModel.searchOrder(value)
            }
        }
        // Adds AllCaps to the existing filters rather than replacing them, so keywords reach the
        // watcher already uppercased.
        binding.textInputSearch.editText?.filters = binding.textInputSearch.editText?.filters
            ?.plus(InputFilter.AllCaps())
        binding.textInputSearch.editText?.addTextChangedListener(keywordTextWatcher)

        viewModel.ongoingOrders.data.observe(this, ::onListReceived)
        viewModel.singleOrder.observe(this, ::onSingleOrderReceived)
        viewModel.searchResult.observe(this, ::onSearchReceived)
    }

    override fun onDestroy() {
        // Stops a delayed search from reaching the view model after the screen is gone.
        searchJob?.cancel()
        super.onDestroy()
    }

    private fun onListReceived(pagingData: PagedList<OrderList>) {
        // Sets the adapter again because an earlier search result may have swapped in
        // orderAdapter.
        binding.contentOrderSearch.recyclerViewOrder.adapter = orderListPagingAdapter
        orderListPagingAdapter.submitList(pagingData)
    }

    private fun onSingleOrderReceived(order: OrderList?) {
        // A null emission is ignored.
        if (order != null) orderClickListener(order)
    }

    private fun onSearchReceived(orders: List<OrderList>) {
        binding.contentOrderSearch.recyclerViewOrder.adapter = orderAdapter
        orderAdapter.orders = orders
        orderAdapter.notifyDataSetChanged()
    }

    private inner class KeywordTextWatcher(private val activity: SearchDeliveryOrderActivity) :
        TextWatcher {
        /**
         * Last non-blank trimmed keyword, checked again when the delay ends.
         */
        var keyword = ""
            private set

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Trimming means that adding or removing spaces around the same word neither restarts
            // nor cancels the search.
            val text = s.toString().trim()

            // An edit that changes the trimmed text cancels the pending search, so only the last
            // keyword typed can trigger one.
            if (text.isBlank()) {
                searchJob?.cancel()
                // Reset so that typing the same keyword again searches again.
                keyword = ""
                // Clears the search list and hides the empty state; the recycler keeps its current
                // adapter, so a shown search list becomes empty.
                binding.contentOrderSearch.layoutEmpty.visibility = View.GONE
                orderAdapter.orders = emptyList()
                orderAdapter.notifyDataSetChanged()
            } else if (text != keyword) {
                searchJob?.cancel()
                keyword = text
                // Search only after typing pauses and the keyword is still the latest one
                searchJob = activity.launch(Dispatchers.Main) {
                    // Example: typing "AB" and then "ABC" within 400 ms cancels the first job; the
                    // second runs and searches "ABC". "AB" alone passes the delay but fails the
                    // length check, so earlier results stay on screen.
                    delay(400)
                    if (text == keyword && text.length >= 3) {
                        activity.viewModel.searchOrder(text)
                    }
                }
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
