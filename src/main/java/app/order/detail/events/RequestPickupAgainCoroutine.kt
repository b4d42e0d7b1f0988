/*
 * Asks the injected network service to request a pickup again for one order.
 */
package app.order.detail.events

internal suspend fun OrderDetailViewModel.requestPickupAgain(orderId: Int) =
    network.requestPickupAgain(orderId)
