/*
 * Decides where the send-voucher flow goes once the shared view model's e-gift result arrives. It
 * first installs this fragment's toolbar as the host activity's action bar, then observes
 * egiftGenerations. An empty success shows the no-voucher message. A single e-gift is stored in
 * selectedEgift before the detail screen opens, and several are stored in allEgifts before the
 * list opens. API failures are reported and their message shown in place of the list, while
 * navigatedFor keeps one result from navigating twice.
 */
package com.eldarel.partner.ui.pelterix

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import app.res.ids.ViewIds.progressBar
import app.res.ids.ViewIds.textViewNoVoucher
import app.res.ids.ViewIds.toolbar
import app.datasource.remote.RemoteResult
import app.pelterix.PelteRixViewModel
import app.base.view.BaseDialogFragment
import com.eldarel.partner.utils.showError as handleFailure
import id.tada.partner.R

class PelteRixFragment : BaseDialogFragment(R.layout.fragment_send_voucher) {

    // Shared with the other screens of the send-voucher flow through the activity's store
    val viewModel: PelteRixViewModel by viewModels({ requireActivity() })

    // The result this fragment already navigated forward for; kept across view recreation.
    private var navigatedFor: Any? = null

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Without this, the toolbar's up arrow would not reach onOptionsItemSelected in this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is treated as a back press, so both leave the flow the same way; other items fall
        // through to super.
        return if (item.itemId != android.R.id.home) {
            super.onOptionsItemSelected(item)
        } else {
            activity?.onBackPressed()
            true
        }
    }

    override fun onViewCreated(v: View, savedInstance: Bundle?) {
        super.onViewCreated(v, savedInstance)

        (activity as PelteRixActivity).apply {
            // Needs PelteRixActivity as host, since the cast throws in any other activity; the
            // toolbar comes from this fragment's layout.
            setSupportActionBar(requireView().findViewById<Toolbar>(toolbar))
            supportActionBar?.title = getString(R.string.title_activity_send_voucher)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
        }

        // Bound to the view lifecycle, the observer gets the latest value again each time the view
        // is recreated, such as on returning from the detail or list screen.
        viewModel.egiftGenerations.observe(
            viewLifecycleOwner,
            { data ->
                if (data is RemoteResult.Success) {
                    val egifts = data.value
                    if (egifts.isEmpty()) {
                        v.findViewById<TextView>(textViewNoVoucher).visibility = View.VISIBLE
                        v.findViewById<ProgressBar>(progressBar).visibility = View.GONE
                    } else if (data === navigatedFor) {
                        // Returning from a later screen with the same result; stay here.
                    } else if (egifts.size == 1) {
                        // Recorded before navigating, so that same result being redelivered later
                        // matches the identity check above.
                        navigatedFor = data
                        viewModel.selectedEgift.value = egifts.first()
                        navigateTo(R.id.toVoucherDetailFragment)
                    } else {
                        navigatedFor = data
                        viewModel.allEgifts.value = egifts
                        navigateTo(R.id.toVoucherListFragment)
                    }
                }

                // Only API failures change the views; other failure kinds leave the progress bar
                // showing.
                if (data is RemoteResult.Failure.ApiFailure) {
                    this@PelteRixFragment.handleFailure(data)
                    v.findViewById<TextView>(textViewNoVoucher).text = data.response.message
                    v.findViewById<TextView>(textViewNoVoucher).visibility = View.VISIBLE
                    v.findViewById<ProgressBar>(progressBar).visibility = View.GONE
                }
            }
        )
    }

    /**
     * navigatedFor lives on the fragment rather than the view, so it is kept here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
