/*
 * Dialog screen that lists menu items by category, with a search box and a switch to change each
 * item's active state. It shares OrderViewModel with its activity: it writes keyword and
 * categoryId there, and it observes orderLists to build the category tabs and listing to fill
 * MenuItemAdapter. A switch tap sends the changed item to repository.updateMenu and shows the
 * loader until the result leaves the Loading state. The tabs are rebuilt on every orderLists
 * emission, and TabSelectedListener routes selections back to selectCategory.
 */
package app.order.menu.picker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import app.shared.AnalyticManager
import app.order.OrderViewModel
import app.ui.decoration.InsetDividerDecoration
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.datasource.remote.response.Category
import app.franchise.order.menu.dp
import app.franchise.order.repo.updateMenu
import id.tada.partner.R

class StockFragment : BaseDialogFragment(R.layout.fragment_order_menu) {

    /**
     * The view model is scoped to the activity, so its state outlives this dialog and is shared
     * with anything else in the activity that requests the same view model.
     */
    private val vm: OrderViewModel by viewModels({ requireActivity() })
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setHasOptionsMenu(false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageButton>(ViewIds.bBack).setOnClickListener {
            activity?.onBackPressed()
        }

        // Each tap starts its own observation of updateMenu's result, tied to viewLifecycleOwner.
        // Any result that is not Loading, whether success or failure, dismisses the loader.
        val adapter = MenuItemAdapter(onSwitch = {
            AnalyticManager.analytics2.logView("order_update_item")

            // Show the loader while the update is in progress
            vm.repository.updateMenu(it)
                .observe(viewLifecycleOwner, Observer { result ->
                    if (result is RemoteResult.Loading) {
                        showLoader()
                    } else {
                        dismissLoader()
                    }
                })

        })

        requireView().findViewById<RecyclerView>(ViewIds.rvMenu).apply {
            layoutManager = LinearLayoutManager(context)

            // If the separator drawable cannot be resolved, the list is shown without dividers.
            val divider = ContextCompat.getDrawable(context, R.drawable.separator)
            divider?.let {
                addItemDecoration(
                    InsetDividerDecoration(
                        it,
                        insetDp = 16
                    )
                )
            }

            this.adapter = adapter
        }


        vm.orderLists.observe(viewLifecycleOwner) {
            bindCategories(it)
        }

        vm.listing.observe(viewLifecycleOwner) {
            adapter.items = it
            // The whole list is bound again on each emission because items is replaced without any
            // diffing.
            adapter.notifyDataSetChanged()

            requireView().findViewById<LinearLayout>(ViewIds.llEmptyState).visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }



        requireView().findViewById<TextInputLayout>(ViewIds.tilSearch).editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including clearing the field, pushes the full current text as the
                // keyword.
                vm.keyword.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        AnalyticManager.analytics2.logView(activity, "Order Item")

    }

    private fun bindCategories(categories: List<Category>) {
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).removeAllTabs()
        for (category in categories) {
            requireView().findViewById<TabLayout>(ViewIds.tabLayout).apply {
                // Passing tabCount == 0 as the selected flag marks only the first added tab as
                // selected.
                addTab(requireView().findViewById<TabLayout>(ViewIds.tabLayout)
                    .newTab().apply {
                        text = category.name ?: ""
                        tag = category.id
                    }, tabCount == 0)
            }
        }

        requireView().findViewById<TabLayout>(ViewIds.tabLayout).apply {
            // Pad every tab and add a leading margin, plus a trailing margin on the last tab
            for (index in 0 until tabCount) {
                // The TabLayout's first child is taken as the container whose children are the tab
                // views in index order. For example, with three tabs, indexes 0 and 1 get only a
                // 16.dp() start margin, and index 2 gets 16.dp() on both start and end.
                val tab = (requireView().findViewById<TabLayout>(ViewIds.tabLayout).getChildAt(0) as ViewGroup).getChildAt(index)
                val p = tab.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(16.dp(), 0, if (index == tabCount - 1) 16.dp() else 0, 0)
                tab.setPadding(16.dp(), 0, 16.dp(), 0)
                tab.requestLayout()
            }

            // Removing earlier listeners first keeps repeated binds from stacking several
            // TabSelectedListener instances.
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(TabSelectedListener(this@StockFragment))
        }

        // The view model is pointed at the first category explicitly. With no categories,
        // categoryId keeps its previous value.
        if (categories.isNotEmpty()) {
            selectCategory(categories[0].id)
        }
    }

    fun selectCategory(categoryId: Int) {
        vm.categoryId.value = categoryId
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
