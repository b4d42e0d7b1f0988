/*
 * Sends a confirm request for one order, with its id wrapped as a one-element list, through the
 * API client.
 */
package e.a.a.a.c.franchisedetail

import com.eldarel.partner.datasource.remote.request.ConfirmFranchiseOrderRequest

suspend fun FranchiseOrderDetailViewModel.confirmOrder(orderId: String) = ConfirmFranchiseOrderRequest(
  listOf(
    orderId
  )
)
  .let { network.confirmOrder(it) }
