/*
 * Builds a cancel request from the order id and reason, then sends it through the view model's API
 * client.
 */
package e.a.a.a.c.franchisedetail

import com.eldarel.partner.datasource.remote.request.CancelFranchiseOrderRequest

suspend fun FranchiseOrderDetailViewModel.cancelOrder(
  orderId: String, reason: String
) = CancelFranchiseOrderRequest(orderId, reason)
  .let { network.cancelOrder(it) }
