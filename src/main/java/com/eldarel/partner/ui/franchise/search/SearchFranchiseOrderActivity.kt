/*
 * Screen for searching franchise orders: keystrokes in the search field are trimmed, debounced by
 * 300 ms and written to the view model's searchQuery, while the keyboard's search action writes
 * the field text at once. Observers of franchiseOrders, isLoading and sessionState then fill the
 * list, toggle the no-result label and refresh spinner, and build the adapter. onCreate reads
 * decimalFormatSymbols before the sessionState observer can run, because setupAdapter passes that
 * value to each new adapter.
 */
package com.eldarel.partner.ui.franchise.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputLayout
import app.base.BaseActivity
import app.order.list2.FranchiseOrderAdapter
import app.franchise.search.OpenOrderDetailHandler
import app.franchise.search.SearchFranchiseViewModel
import id.tada.partner.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import java.text.DecimalFormatSymbols
import kotlin.coroutines.CoroutineContext

class SearchFranchiseOrderActivity : BaseActivity(), CoroutineScope, KoinComponent {
    /**
     * Stays null until sessionState first emits, so setOrders calls made before then are skipped
     * by the safe calls.
     */
    private var adapter: FranchiseOrderAdapter? = null
    private var searchJob: Job? = null
    private val viewModel by viewModels<SearchFranchiseViewModel>()
    private var decimalFormatSymbols: DecimalFormatSymbols? = null
    /**
     * The context has no parent Job, so a launched search is stopped only by the explicit cancel
     * calls in the watcher and onDestroy.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    private val keywordTextWatcher = object : TextWatcher {

        // Holds the trimmed keyword of the most recently scheduled search; the delayed job
        // compares against it.
        private var lastKeyword = ""

        override fun afterTextChanged(p0: Editable?) = Unit
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            val keyword = p0.toString().trim()
            // Every change cancels the pending job, so typing "a" then "ab" within 300 ms sends
            // only "ab".
            searchJob?.cancel()
            when {
                // A blank keyword clears the list at once and starts no search; lastKeyword is
                // reset so that typing the same keyword again searches again.
                keyword.isBlank() -> {
                    lastKeyword = ""
                    adapter?.setOrders(emptyList())
                }
                // A keyword equal to lastKeyword after trimming, such as "abc" followed by "abc ",
                // starts no new job.
                keyword != lastKeyword -> {
                    lastKeyword = keyword
                    searchJob = launch {
                        // Debounce: search only if the keyword is still current after the delay
                        delay(300)
                        if (keyword == lastKeyword) {
                            // Clearing before the query is set keeps the previous results from
                            // showing while the new search runs.
                            adapter?.setOrders(emptyList())
                            viewModel.searchQuery.value = keyword
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_franchise_order_search)
        // Read once; if sessionState has no value yet, the symbols stay null for every adapter
        // built later.
        decimalFormatSymbols = viewModel.sessionState.value?.currency?.createDecimalFormatSymbols()

        // Each emission builds a new adapter, using "Rp" when the session or its currencyLabel is
        // null.
        viewModel.sessionState.observe(this) {
            val currencyLabel = it?.currencyLabel
                ?: "Rp"
            setupAdapter(currencyLabel)
        }

        findViewById<AppCompatButton>(R.id.buttonCancel)
            .setOnClickListener { finish() }

        // Sends the untrimmed text at once, bypassing the debounce and lastKeyword; returning
        // false leaves the action to the default handling.
        findViewById<TextInputLayout>(R.id.textInputSearch).editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = findViewById<TextInputLayout>(R.id.textInputSearch)
                    .editText?.text.toString()
                viewModel.searchQuery.value = keyword
            }
            false
        }

        findViewById<TextInputLayout>(R.id.textInputSearch)
            .editText?.addTextChangedListener(keywordTextWatcher)

        viewModel.franchiseOrders.observe(this) {
            adapter?.setOrders(it)
            // An empty result shows the no-result label; any other result hides it.
            if (it.isEmpty())
                findViewById<TextView>(R.id.textViewNoResult).visibility = View.VISIBLE
            else
                findViewById<TextView>(R.id.textViewNoResult).visibility = View.GONE
        }

        viewModel.isLoading.observe(this) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = it
        }
    }

    private fun setupAdapter(currencyLabel: String) {
        findViewById<RecyclerView>(R.id.recyclerViewOrder)
            .layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        adapter =
            FranchiseOrderAdapter(
                currencyLabel,
                decimalFormatSymbols,
                OpenOrderDetailHandler(this)
            )
        findViewById<RecyclerView>(R.id.recyclerViewOrder)
            .adapter = adapter
    }

    override fun onDestroy() {
        // The pending search is cancelled and the watcher detached before super.onDestroy runs.
        searchJob?.cancel()
        findViewById<TextInputLayout>(R.id.textInputSearch)
            .editText?.removeTextChangedListener(keywordTextWatcher)
        super.onDestroy()
    }
}
