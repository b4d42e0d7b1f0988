/*
 * Asks the injected network service to switch an order's delivery to the internal courier.
 */
package app.order.detail.events

import com.eldarel.partner.datasource.remote.request.ChangeDeliveryRequest

internal suspend fun OrderDetailViewModel.changeDelivery(orderId: Int) =
    network.changeOrderDelivery(orderId, ChangeDeliveryRequest("INTERNAL_COURIER"))
