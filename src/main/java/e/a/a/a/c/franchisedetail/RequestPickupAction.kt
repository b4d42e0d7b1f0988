/*
 * A dialog action that closes the message dialog, logs a pickup-request analytics view, and then
 * asks the fragment to fetch the order using the note given at construction.
 */
package e.a.a.a.c.franchisedetail

import app.shared.AnalyticManager
import app.ui.dialog.MessageDialog
import com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog.NewDetailFranchiseOrderFragment

internal class RequestPickupAction(private val fragment: NewDetailFranchiseOrderFragment, private val note: String) : Function1<MessageDialog, Unit> {
    override fun invoke(dialog: MessageDialog) {
        dialog.dismiss()

        AnalyticManager.analytics.logView("virtual_franchise_request_pickup")
        fragment.fetchOrderByNumber(note)
    }
}
