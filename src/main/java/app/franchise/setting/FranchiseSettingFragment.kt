/*
 * Shows a store's brand, location, open switch and per-day operation hours, and sends edits
 * through the view model it shares with the activity. onViewCreated registers observers on
 * orderState, storeData and errorState, then loads the store on the IO dispatcher; each storeData
 * value fills the views and the hours list. Flipping the switch sends a status update, and tapping
 * a day opens OperationHourSheet, whose OperationHoursUpdateLambda sends the edited hours. The
 * storeLoaded flag keeps the switch from sending anything before the first store has been bound.
 */
package app.franchise.setting

import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.shared.AnalyticManager
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import app.franchise.order.coroutines.FranchiseOrderViewModel
import app.res.ids.ViewIds
import app.order.hours.OperationHourSheet
import app.order.hours.OperationHoursAdapter

import com.eldarel.partner.datasource.remote.OperationHours
import com.eldarel.partner.datasource.remote.models.Store

import id.tada.partner.R

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FranchiseSettingFragment : BaseDialogFragment(R.layout.fragment_franchise_setting) {
    companion object {
        fun createInstance() = FranchiseSettingFragment()
    }
    
    /**
     * Set true only by bindStore, after it sets the switch, so the first programmatic check does
     * not send a status update.
     */
    private var storeLoaded = false
    /** ViewModel shared with parent activity */
    internal val vm: FranchiseOrderViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The fragment outlives its view, so the flag is cleared for each new view until store
        // data binds again.
        storeLoaded = false
        
        // Set up back button
        requireView().findViewById<AppCompatImageButton>(ViewIds.bBack).setOnClickListener {
            activity?.onBackPressed()
        }
        
        // Set up operation hours adapter
        val adapter = OperationHoursAdapter { hours ->
            hours?.let { showHoursEditor(it) }
        }
        requireView().findViewById<RecyclerView>(ViewIds.rvStoreOpenTime).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        
        // Show brand and store name
        vm.orderState.observe(viewLifecycleOwner) { orderState ->
            orderState?.let {
                requireView().findViewById<TextView>(ViewIds.tvStoreName).text = buildString {
                    append(it.distributor?.brand).append(" - ").append(it.store?.location)
                }
            }
        }

        // Observe store data
        vm.storeData.observe(viewLifecycleOwner) { storeData ->
            bindStore(storeData)
            // Null hours show as an empty list; the whole list is replaced, so
            // notifyDataSetChanged redraws every row.
            adapter.hours = storeData.operationHours ?: emptyList()
            adapter.notifyDataSetChanged()
        }

        // Observe error/loading states
        vm.errorState.observe(viewLifecycleOwner) { remoteResult ->
            if (remoteResult is RemoteResult.Loading) {
                showLoader()
            } else {
                dismissLoader()
            }
            // Only API failures show a message, falling back to a generic text when the response
            // has none; other failures just hide the loader.
            if (remoteResult is RemoteResult.Failure.ApiFailure) {
                showMessage(remoteResult.response.message
                        ?: getString(R.string.message_something_went_wrong))
            }
        }

        // Set up store status switch
        requireView().findViewById<Switch>(ViewIds.swStore).setOnCheckedChangeListener { buttonView, isChecked ->
            if (storeLoaded) {
                // The event is logged on every toggle after loading, but the update is sent only
                // when storeData holds a store.
                AnalyticManager.analytics.logEvent("virtual_franchise_update_operating")
                vm.storeData.value?.let {
                    vm.scope.launch(Dispatchers.IO) { vm.putStoreStatus(isChecked) }
                }
            }
        }

        // Load store details
        vm.scope.launch(Dispatchers.IO) { vm.getStoreDetail() }
        
        // Log analytics
        AnalyticManager.analytics.logView(activity, "Virtual Franchise Setting")
    }

    /**
     * Binds store data to UI views
     */
    private fun bindStore(storeData: Store) {
        requireView().findViewById<TextView>(ViewIds.tvStoreLocation).text = storeData.location
        // A null active value leaves the switch off.
        requireView().findViewById<Switch>(ViewIds.swStore).isChecked = storeData.active == true
        storeLoaded = true
    }

    /**
     * Shows operation hours editor bottom sheet
     */
    internal fun showHoursEditor(hours: OperationHours) {
        // The sheet's callback holds this fragment so it can reach the shared view model.
        val sheet = OperationHourSheet(OperationHoursUpdateLambda(this)).apply {
            this.hours = hours
        }
        sheet.show(parentFragmentManager, "")
    }
}
