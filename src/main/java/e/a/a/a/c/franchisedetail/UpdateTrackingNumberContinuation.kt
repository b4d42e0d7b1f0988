/*
 * Packs the order id, tracking number and courier id into a change-courier request, then sends it
 * with processOrderCourier on the API client.
 */
package e.a.a.a.c.franchisedetail

import com.eldarel.partner.datasource.remote.request.ChangeCourierFranchiseOrderRequest

suspend fun FranchiseOrderDetailViewModel.updateTrackingNumber(
  orderId: String,
  tracking: String,
  courierId: Int
) = ChangeCourierFranchiseOrderRequest(
  orderId,
  tracking,
  courierId
)
  .let { network.processOrderCourier(it) }
