/*
 * Dialog fragment showing the pickup layout, with no behavior beyond its base.
 */
package app.order.detail.events

import app.base.view.BaseDialogFragment
import id.tada.partner.R

class OrderPickupFragment : BaseDialogFragment(R.layout.view_order_pickup) {
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
