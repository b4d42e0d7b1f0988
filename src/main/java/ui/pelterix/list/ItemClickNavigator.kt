/*
 * Handles a chosen Egift by storing it in the fragment's view model as selectedEgift, then
 * navigating to the voucher detail screen.
 */
package ui.pelterix.list

import com.eldarel.partner.datasource.remote.models.Egift
import com.eldarel.partner.ui.pelterix.list.VoucherListFragment
import id.tada.partner.R

class ItemClickNavigator(private val fragment: VoucherListFragment) : Function1<Egift, Unit> {
    override fun invoke(egift: Egift) {
        fragment.viewModel.selectedEgift.value = egift
        fragment.navigateTo(R.id.action_voucherListFragment_to_voucherDetailFragment)
    }
}
