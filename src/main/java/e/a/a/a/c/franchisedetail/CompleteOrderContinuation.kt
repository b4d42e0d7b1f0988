/*
 * Sends a complete-order request carrying the order id, the courier and the current date through
 * the view model's API client.
 */
package e.a.a.a.c.franchisedetail

import com.eldarel.partner.datasource.remote.request.CompleteFranchiseOrderRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun FranchiseOrderDetailViewModel.completeOrder(
  orderId: String,
  courier: String
) = Date()
  .let {
    // Formats today as year-month-day using the device's default locale and time zone, so the date
    // follows the phone's clock.
    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
      .format(it)
  }.let { date ->
    CompleteFranchiseOrderRequest(orderId, courier, date)
  }
  .let { network.completeOrder(it) }
