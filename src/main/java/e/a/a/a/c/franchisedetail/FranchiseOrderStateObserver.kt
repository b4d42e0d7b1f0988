/*
 * Reacts to the result of an order request by toggling the fragment's loader and routing the
 * outcome. Loading shows the loader, and every other state, null included, hides it. On success,
 * if the current order's shipping still needs a courier, the driver-finder layout replaces the
 * three footers and a driver search starts; otherwise the host activity finishes. An API failure
 * shows the server's message, or a pickup-request error string when there is none.
 */
package e.a.a.a.c.franchisedetail

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.res.ids.ViewIds
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog.NewDetailFranchiseOrderFragment
import id.tada.partner.R

internal class FranchiseOrderStateObserver(private val fragment: NewDetailFranchiseOrderFragment) : Observer<RemoteResult<Unit>> {
    override fun onChanged(remoteResult: RemoteResult<Unit>?) {
        if (remoteResult is RemoteResult.Loading) {
            fragment.showLoader()
        } else {
            fragment.dismissLoader()
        }

        if (remoteResult is RemoteResult.Success) {
            // The order is read from the view model because the result's payload is Unit; when the
            // order is null, nothing more happens.
            val order = fragment.viewModel.orderData.value

            if (order != null) {
                when {
                    // A courier is still needed: swap the footers for the driver finder
                    order.shipping?.needsCourier() == true -> {
                        fragment.requireView().findViewById<View>(ViewIds.driverFinderLayout).visibility = View.VISIBLE
                        fragment.requireView().findViewById<ConstraintLayout>(ViewIds.footerViewOrderNew).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(ViewIds.footerViewOrderProcess).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(ViewIds.footerViewOrderComplete).visibility = View.GONE
                        fragment.findDriver()
                    }
                    else -> {
                        fragment.activity?.finish()
                    }
                }
            }
        }

        if (remoteResult is RemoteResult.Failure.ApiFailure) {
            fragment.showMessage(remoteResult.response.message ?: fragment.getString(R.string.message_error_request_pickup))
        }
    }
}
