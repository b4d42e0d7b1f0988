/*
 * Confirms the courier and tracking number chosen in the change-courier dialog and forwards both,
 * with the company id, to the fragment.
 */
package e.a.a.a.c.franchisedetail

import app.franchise.courier.ChangeCourierDialog
import com.eldarel.partner.models.FranchiseOrder
import com.eldarel.partner.models.ShippingCompany
import com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog.NewDetailFranchiseOrderFragment
import id.tada.partner.R

internal class TrackingNumberConfirmAction(
        private val dialogHolder: ChangeCourierDialog,
        private val fragment: NewDetailFranchiseOrderFragment,
        private val order: FranchiseOrder?
) : Function2<ShippingCompany, String, Unit> {
    override fun invoke(company: ShippingCompany, trackingNumber: String) {

        when {
            // The internal courier, matched by name without regard to case, needs no typed number:
            // a blank entry falls back to the order number, or to an empty string when there is no
            // order.
            company.companyName.equals("internal courier", ignoreCase = true) -> {
                val resi = trackingNumber.takeUnless { it.isBlank() } ?: (order?.orderNumber ?: "")
                dialogHolder.dialog?.dismiss()
                fragment.updateTrackingNumber(resi, company.id)
            }
            // Every other company requires a tracking number; a blank one shows an error and
            // leaves the dialog open.
            trackingNumber.isBlank() -> {
                fragment.showMessage(fragment.getString(R.string.message_error_require_tracking_number))
            }
            else -> {
                dialogHolder.dialog?.dismiss()
                fragment.updateTrackingNumber(trackingNumber, company.id)
            }
        }
    }
}
