/*
 * Sends a pickup request for the given order id straight through the view model's API client.
 */
package e.a.a.a.c.franchisedetail

suspend fun FranchiseOrderDetailViewModel.requestPickUp(orderId: String) = network
  .requestPickup(orderId)
