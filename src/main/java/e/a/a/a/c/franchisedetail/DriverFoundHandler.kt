/*
 * Callback that takes an order and the driver found for it. It replaces the view model's current
 * order with the given one, then shows the driver-found text with the driver's name filled in.
 */
package e.a.a.a.c.franchisedetail

import com.eldarel.partner.models.FranchiseOrder
import com.eldarel.partner.models.InstantDriver
import com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog.NewDetailFranchiseOrderFragment
import id.tada.partner.R

class DriverFoundHandler(val fragment: NewDetailFranchiseOrderFragment) : (FranchiseOrder, InstantDriver) -> Unit{
  override fun invoke(order: FranchiseOrder, driver: InstantDriver) {
    // LiveData's setValue requires the main thread, so this handler must be invoked there.
    fragment.viewModel.orderData.value = order
    String.format(fragment.getString(R.string.input_driver_found), driver.name)
      .let { fragment.showMessage(it) }
  }
}
