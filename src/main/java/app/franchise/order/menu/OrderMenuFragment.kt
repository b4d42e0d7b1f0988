/*
 * Shows the store's franchise menu as a searchable, category-tabbed list whose rows toggle item
 * and variant availability. All state lives in the shared FranchiseOrderViewModel: onViewCreated
 * wires the adapter, tabs, search and refresh to its LiveData and then calls loadItems. Toggles
 * from the adapter arrive through the MenuItemListener callbacks, which start enable or disable
 * calls and observe each returned LiveData with a small observer class. Those observers call back
 * into replaceItem, replaceVariant and menuAdapter, which write a new list into vm.items or redraw
 * rows.
 */
package app.franchise.order.menu

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.datasource.remote.models.FranchiseItem
import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant
import app.base.view.BaseDialogFragment
import app.franchise.order.coroutines.FranchiseOrderViewModel
import franchise.menu.item.FranchiseMenuAdapter
import franchise.menu.item.MenuItemListener
import app.res.ids.ViewIds
import app.shared.AnalyticManager
import app.ui.decoration.InsetDividerDecoration
import app.util.hideKeyboard as hideSoftKeyboard
import id.tada.partner.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OrderMenuFragment : BaseDialogFragment(R.layout.fragment_order_menu), MenuItemListener {

    companion object {
        fun createInstance() = OrderMenuFragment()
    }

    /**
     * Koin scopes this to the hosting activity, so order state and categories set outside this
     * fragment are visible here.
     */
    val vm by sharedViewModel<FranchiseOrderViewModel>()

    /**
     * Null until onViewCreated; observers reach it with safe calls, so they do nothing before it
     * is set.
     */
    var menuAdapter: FranchiseMenuAdapter? = null
    private var currency = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageButton>(ViewIds.bBack).setOnClickListener {
            activity?.onBackPressed()
        }

        // The label is read only once, so if the order state has no currency label yet, the
        // adapter keeps "Rp" even after a label arrives.
        currency = vm.orderState.value?.currencyLabel ?: "Rp"
        menuAdapter = FranchiseMenuAdapter(currency).apply {
            listener = this@OrderMenuFragment
        }

        view.findViewById<RecyclerView>(ViewIds.rvMenu).apply {
            layoutManager = LinearLayoutManager(context)
            ContextCompat.getDrawable(context, R.drawable.separator)?.let {
                addItemDecoration(InsetDividerDecoration(it, 16))
            }
            adapter = menuAdapter
        }

        // Index 0 drives the loader and API error messages, and index 1 drives only the
        // swipe-refresh spinner.
        vm.errorState.observe(viewLifecycleOwner, ResultObserver(0, this))
        vm.errorEvent.observe(viewLifecycleOwner, ResultObserver(1, this))

        vm.categories
            .observe(
                viewLifecycleOwner,
                Observer { categories ->
                    val tabCount = categories.size
                    val tabLayout = view.findViewById<TabLayout>(ViewIds.tabLayout)

                    // Tabs are only rebuilt when the number of categories changes
                    if (tabCount != tabLayout.tabCount) {
                        tabLayout.removeAllTabs()
                        categories.forEach { category ->
                            tabLayout.addTab(tabLayout.newTab().also {
                                it.text = category.name.orEmpty()
                                it.tag = category.id
                            })
                        }
                        // Tab views sit in the TabLayout's first child strip. Each gets a 16.dp()
                        // left margin and only the last also gets a right one, so with three tabs,
                        // tab 2 is padded on both sides.
                        for (i in 0 until tabLayout.tabCount) {
                            val tabView: View = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
                            val params = tabView.layoutParams as ViewGroup.MarginLayoutParams
                            params.setMargins(
                                16.dp(), 0, if (i == tabLayout.tabCount - 1) 16.dp() else 0, 0
                            )
                            tabView.requestLayout()
                        }

                        // Clearing first leaves a single handler after repeated rebuilds.
                        tabLayout.clearOnTabSelectedListeners()
                        tabLayout.addOnTabSelectedListener(TabSelectionHandler(this))

                        if (categories.isNotEmpty()) {
                            // If the first category has no id, no category is selected.
                            val categoryId = categories.first().id ?: return@Observer
                            vm.categoryId.value = categoryId
                        }
                    }
                }
            )

        // A null list is shown as empty and reveals the empty-state layout.
        vm.filteredItems.observe(viewLifecycleOwner, Observer {
            menuAdapter?.run {
                items = it.orEmpty()
                notifyDataSetChanged()
            }

            view.findViewById<LinearLayout>(ViewIds.llEmptyState).run {
                visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })

        // Rows are redrawn with the store id once the order has one; a null order or store id
        // leaves the adapter unchanged.
        vm.orderState.observe(viewLifecycleOwner, Observer {
            val orderInfo = it ?: return@Observer
            val storeId = orderInfo.storeId ?: return@Observer
            menuAdapter?.run {
                this.storeId = storeId
                notifyDataSetChanged()
            }
        })

        view.findViewById<TextInputLayout>(ViewIds.tilSearch).editText?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    val query = p0.toString()
                    // Tabs hide while a non-blank query is present, and every edit pushes the
                    // query to the view model.
                    view.findViewById<TabLayout>(ViewIds.tabLayout).visibility =
                        if (query.isBlank()) View.VISIBLE else View.GONE
                    vm.searchQuery.value = query
                }

                override fun beforeTextChanged(
                    p0: CharSequence?, p1: Int, p2: Int, p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?, p1: Int, p2: Int, p3: Int
                ) {
                }
            })
            // The search key re-sends the current text, hides the keyboard and returns true to
            // consume the action; other actions fall through.
            setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    vm.searchQuery.value = textView.text.toString()
                    requireActivity().hideSoftKeyboard()
                    true
                } else {
                    false
                }
            }
        }

        view.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).apply {
            setOnRefreshListener {
                // The spinner follows errorEvent through ResultObserver index 1.
                vm.loadItems()
            }
        }

        vm.loadItems()

        AnalyticManager.getAnalytics2().logView(activity, "Order Item")
    }

    /**
     * Stores the given number directly as the category id.
     */
    internal fun selectCategory(index: Int) {
        vm.categoryId.value = index
    }

    /**
     * Copies vm.items with the entry of the same id swapped, so list observers see a new value.
     * The item must already be in the list, because indexOfFirst gives -1 otherwise and the
     * assignment throws.
     */
    internal fun replaceItem(item: FranchiseItem) {
        val items = vm.items.value ?: return
        vm.items.value = items.toMutableList()
            .apply {
                val pos = indexOfFirst { it.id == item.id }
                this[pos] = item
            }
    }

    /**
     * Finds the parent item by variant.itemId, then the variant by its id, and copies the parent
     * with the new variant list. Both must be present. If the parent's variants are null, the
     * inline return exits before vm.items is assigned.
     */
    internal fun replaceVariant(variant: FranchiseItemVariant) {
        val items = vm.items.value ?: return
        vm.items.value = items.toMutableList()
            .apply {
                val itemPos = indexOfFirst { item -> item.id == variant.itemId }
                val oldVariants = this[itemPos].variants ?: return

                val newVariants = oldVariants.toMutableList()
                val pos = newVariants.indexOfFirst { it.id == variant.id }
                newVariants[pos] = variant

                this[itemPos] = this[itemPos].copy(variants = newVariants)
            }
    }

    override fun onItemChecked(item: FranchiseItem, checked: Boolean) {
        AnalyticManager.getAnalytics2().logEvent("order_update_item")

        // Nothing is sent until the store of the order is known
        val storeId = vm.orderState.value?.storeId ?: return
        // Each toggle observes a fresh LiveData for the view's lifetime; enabling and disabling
        // use separate observer classes with the same handling.
        if (checked) {
            vm.enableStoreItem(item)
                .observe(
                    viewLifecycleOwner, FranchiseItemResultObserver(this, item)
                )
        } else {
            vm.disableStoreItem(item)
                .observe(
                    viewLifecycleOwner, FranchiseItemObserver(this, item)
                )
        }
    }

    override fun onVariantChecked(variant: FranchiseItemVariant, checked: Boolean) {
        AnalyticManager.getAnalytics2().logEvent("order_update_item")

        // Nothing is sent until the store of the order is known
        val storeId = vm.orderState.value?.storeId ?: return
        // Enable results go to MenuStateObserver, and disable results go to VariantObserver, which
        // writes the returned variant back through replaceVariant.
        if (checked) {
            vm.enableStoreItemVariant(variant)
                .observe(
                    viewLifecycleOwner, MenuStateObserver(this)
                )
        } else {
            vm.disableStoreItemVariant(variant)
                .observe(
                    viewLifecycleOwner, VariantObserver(this)
                )
        }
    }
}
