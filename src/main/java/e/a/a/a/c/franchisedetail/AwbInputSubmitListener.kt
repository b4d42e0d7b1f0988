/*
 * Handles the submit click of the delivery-number input. It logs an analytics view event, reads
 * the typed number, passes it to the fragment's updateTrackingNumber and then closes the bottom
 * sheet.
 */
package e.a.a.a.c.franchisedetail

import android.view.View
import app.res.ids.ViewIds
import app.shared.AnalyticManager
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.models.FranchiseOrder
import com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog.NewDetailFranchiseOrderFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class AwbInputSubmitListener(
        private val inputResiView: View,
        private val dialog: BottomSheetDialog,
        private val fragment: NewDetailFranchiseOrderFragment,
        private val order: FranchiseOrder?
) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticManager.analytics.logView("virtual_franchise_input_awb")

        val delivery = inputResiView.findViewById<TextInputLayout>(ViewIds.textInputDeliveryNumber)
        // Blank or whitespace-only input falls back to the order's number, or to an empty string
        // when there is no order; for example, "  " with order number ABC gives ABC.
        val resi = "${delivery.editText?.text}".takeUnless { r -> r.isBlank() } ?: (order?.orderNumber ?: "")

        fragment.updateTrackingNumber(resi)
        dialog.dismiss()
    }
}
