/*
 * Opens the detail screen for a franchise order picked on the search screen, starting the detail
 * activity with that order's number.
 */
package app.franchise.search

import com.eldarel.partner.models.FranchiseOrder
import com.eldarel.partner.ui.franchise.detail.NewDetailFranchiseOrderActivity
import com.eldarel.partner.ui.franchise.search.SearchFranchiseOrderActivity

class OpenOrderDetailHandler(
  private val activity: SearchFranchiseOrderActivity
) :
  Function1<FranchiseOrder, Unit> {
  override fun invoke(franchiseOrder: FranchiseOrder) {
    // An order with no order number is ignored, and no screen opens.
    val orderNumber = franchiseOrder.orderNumber ?: return
    activity.startActivity(
      NewDetailFranchiseOrderActivity.createIntent(
        activity,
        orderNumber
      )
    )
  }
}
