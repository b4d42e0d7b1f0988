package app.franchise.history

import com.eldarel.partner.models.FranchiseOrder
import com.eldarel.partner.ui.franchise.detail.NewDetailFranchiseOrderActivity
import com.eldarel.partner.ui.franchise.history.FranchiseOrderHistoryFragment

/**
 * **OrderDetailOpener**
 * 
 * Click callback that opens the order detail activity
 * for a franchise order that has an order number
 */
class OrderDetailOpener(
    private val fragment: FranchiseOrderHistoryFragment
) : Function1<FranchiseOrder, Unit> {
    
    override fun invoke(order: FranchiseOrder) {
        // A click on an order with a null orderNumber does nothing. requireContext throws if the
        // fragment is no longer attached.
        order.orderNumber?.let { orderNumber ->
            fragment.startActivity(
                NewDetailFranchiseOrderActivity.createIntent(
                    fragment.requireContext(),
                    orderNumber
                )
            )
        }
    }
}
