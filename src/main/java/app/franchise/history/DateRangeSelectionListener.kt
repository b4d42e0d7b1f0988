package app.franchise.history

import androidx.core.util.Pair
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.eldarel.partner.ui.franchise.history.FranchiseOrderHistoryFragment

import app.res.ids.ViewIds

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

import java.util.Date
import java.util.TimeZone

/**
 * **DateRangeSelectionListener**
 * 
 * Picker confirmation listener that stores the selected date range
 * in the view model and shows the refresh indicator
 */
class DateRangeSelectionListener<S>(
    private val fragment: FranchiseOrderHistoryFragment
) : MaterialPickerOnPositiveButtonClickListener<S> {
    
    /**
     * The selection must be a Pair of epoch milliseconds; the cast or either !! throws otherwise.
     */
    override fun onPositiveButtonClick(selection: S) {
        (selection as Pair<Long, Long>).let { pair ->
            // The picker gives UTC midnights; the range holds the same days at local midnight.
            val startDate = Date(pair.first!! - TimeZone.getDefault().getOffset(pair.first!!))
            val endDate = Date(pair.second!! - TimeZone.getDefault().getOffset(pair.second!!))
            
            // A new range makes the view model's switchMap start a new order search.
            fragment.viewModel.dateRange.value = FranchiseOrderHistoryViewModel.DateRange(startDate, endDate)

            fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = true
        }
    }
}
