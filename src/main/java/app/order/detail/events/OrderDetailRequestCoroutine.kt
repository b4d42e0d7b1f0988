/*
 * Fetches one order's detail through the view model's injected network service.
 */
package app.order.detail.events

internal suspend fun OrderDetailViewModel.orderDetailRequest(orderId: Int) =
    network.getOrderDetail(orderId)
