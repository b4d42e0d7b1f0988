/*
 * Validates the cancellation form and declines the order with the chosen reason once the form is
 * complete. A radio button must be checked first. The two preset buttons map to fixed string
 * resources, and any other button takes the free-text field. declineOrder runs and the fragment's
 * bottom sheet closes only when the resulting note is not blank; otherwise an error message is
 * shown and the sheet stays open.
 */
package e.a.a.a.c.franchisedetail

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog.NewDetailFranchiseOrderFragment
import id.tada.partner.R
import kotlinx.coroutines.CoroutineScope

internal class CancelReasonSuspendLambda(
    private val radioGroupReason: RadioGroup,
    private val reasonEditText: EditText?,
    private val fragment: NewDetailFranchiseOrderFragment
) : Function2<CoroutineScope, View?, Unit> {
    override fun invoke(scope: CoroutineScope, view: View?) {

        // RadioGroup reports -1 when no button is checked.
        when (radioGroupReason.checkedRadioButtonId) {
            -1 -> fragment.showMessage(fragment.getString(R.string.message_error_choose_cancellation_reason))
            else -> {
                val notes = when (radioGroupReason.checkedRadioButtonId) {
                    R.id.radioButtonEmptyStock -> fragment.getString(R.string.order_cancel_out_of_stock)
                    R.id.radioButtonStoreClosed -> fragment.getString(R.string.order_cancel_store_closed)
                    else -> "${reasonEditText?.text}"
                }

                when {
                    notes.isBlank() -> {
                        fragment.showMessage(fragment.getString(R.string.message_error_choose_cancellation_notes))
                    }
                    else -> {
                        fragment.declineOrder(notes)
                        fragment.bottomSheetDialog?.dismiss()
                    }
                }
            }
        }
    }
}
