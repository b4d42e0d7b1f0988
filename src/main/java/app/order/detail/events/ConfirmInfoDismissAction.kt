/*
 * Bottom-sheet action that applies one fixed status transition to one order through the fragment,
 * then dismisses the sheet.
 */
package app.order.detail.events

import com.eldarel.partner.model.OrderStatusTransition as StatusTransition
import com.eldarel.partner.ui.order.detail.OrderDetailFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class ConfirmInfoDismissAction(
    private val fragment: OrderDetailFragment,
    private val orderId: Int,
    private val info: StatusTransition
) : (BottomSheetDialogFragment) -> Unit {
    override fun invoke(config: BottomSheetDialogFragment) {
        fragment.changeOrderStatus(orderId, info)
        // Dismisses the sheet passed in, not the fragment held here.
        config.dismiss()
    }
}
