/*
 * Store settings screen showing the store's name, address, open switch and weekly hours, all fed
 * by an OrderViewModel owned by the activity. outletDetail fills the header views and the hours
 * list, and outletResource drives the loader and error messages. Flipping the switch calls
 * updateOperation, but only after the first bind. Tapping a day opens OperationHourSheet with
 * OperationHoursUpdater(this) as its save callback.
 */
package app.order.hours

import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import app.order.OrderViewModel
import app.res.ids.ViewIds
import app.shared.AnalyticManager
import com.eldarel.partner.datasource.remote.OperationHours
import com.eldarel.partner.datasource.remote.response.OutletDetailResponse
import id.tada.partner.R

class OrderSettingFragment : BaseDialogFragment(R.layout.fragment_order_setting) {

    /**
     * Owned by the activity, so the ViewModel outlives this fragment's view, and any fragment of
     * the same activity that asks with the same owner gets the same instance.
     */
    internal val vm by viewModels<OrderViewModel>({ requireActivity() })

    private var storeLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset on each new view, because the switch is new and must not report changes until
        // store data is bound again.
        storeLoaded = false

        requireView().findViewById<AppCompatImageButton>(ViewIds.bBack)
            .setOnClickListener { activity?.onBackPressed() }

        val adapter = OperationHoursAdapter {
            // A null from the header or from a stale position opens nothing.
            if (it != null) showHourPicker(it)
        }
        // Null details are ignored; otherwise the list is replaced, and a full refresh is
        // requested because the adapter does not notify itself.
        vm.outletDetail.observe(viewLifecycleOwner) {
            if (it != null) {
                bindStoreInfo(it)
                adapter.hours = it.operationHours ?: emptyList()
                adapter.notifyDataSetChanged()
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.rvStoreOpenTime).run {
            layoutManager = LinearLayoutManager(this.context)
            this.adapter = adapter
        }

        // Every state other than Loading hides the loader, and only an API failure also shows a
        // message.
        vm.outletResource.observe(viewLifecycleOwner) {
            if (it is RemoteResult.Loading) {
                showLoader()
            } else {
                dismissLoader()
            }

            if (it is RemoteResult.Failure.ApiFailure) {
                // Shows the failure response's message, or a generic message when it is null.
                showMessage(it.response.message ?: getString(R.string.message_something_went_wrong))
            }
        }

        requireView().findViewById<Switch>(ViewIds.swStore)
            .setOnCheckedChangeListener { _, isChecked ->
                if (storeLoaded) {
                    AnalyticManager.instance.logEvent("order_update_operating")
                    vm.updateOperation(isChecked)
                }
            }

        AnalyticManager.instance.logView(activity, "Order Setting")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindStoreInfo(data: OutletDetailResponse) {
        requireView().findViewById<TextView>(ViewIds.tvStoreName).text = data.name
        requireView().findViewById<TextView>(ViewIds.tvStoreLocation).text = data.address

        // The first bind sets the switch while storeLoaded is still false, so that change reaches
        // the listener without being sent back as an update.
        requireView().findViewById<Switch>(ViewIds.swStore).isChecked = data.isOperatingNow
        storeLoaded = true
    }

    private fun showHourPicker(hours: OperationHours) {
        // A new sheet is made for each tap, and hours is assigned before show, as the sheet
        // requires.
        val picker = OperationHourSheet(OperationHoursUpdater(this))
        picker.hours = hours
        picker.show(parentFragmentManager, "")
    }

}
