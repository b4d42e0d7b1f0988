package app.settlement.summary.callback

import com.eldarel.partner.ui.settlement.summary.SettlementSummaryFragment
import androidx.fragment.app.DialogFragment

// Confirm action of the settlement dialog: starts the settlement, then closes the dialog.
class DismissDialogAction(
    private val fragment: SettlementSummaryFragment
) : (DialogFragment) -> Unit {

    /**
     * Settlement starts before the dialog's k() is called, and both run on every invoke.
     */
    override fun invoke(dialog: DialogFragment) {
        fragment.processSettlement()
        dialog.dismiss()
    }
}
