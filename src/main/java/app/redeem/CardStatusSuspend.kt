/*
 * Turns a card-detail response into an integer status code, checked in this order: subscription
 * expiry, then card status, then program activity.
 */
package app.redeem

import androidx.lifecycle.LiveDataScope
import com.eldarel.partner.datasource.remote.response.CardDetailResponse

internal suspend fun RedeemViewModel.cardStatus(scope: LiveDataScope<Int>, response: CardDetailResponse) {
    val endDate = response.subscription?.endAt
    // An end date before the view model's timestamp emits 5 and overrides any status.
    if (endDate != null && endDate.before(timestamp)) {
        scope.emit(5)
        return
    }
    val status = response.status
    if (status != null) {
        when (status) {
            "activated" -> {
                // An activated card emits 4 if the customer name is missing and 0 otherwise.
                if (response.isCustomerNameMissing()) {
                    scope.emit(4)
                } else {
                    scope.emit(0)
                }
                return
            }

            "suspended" -> {
                scope.emit(1)
                return
            }

            // These fall through to the program check below
            "inactive", "deactivated" -> Unit

            // Any other status emits nothing
            else -> return
        }
    }
    // Reached only for inactive, deactivated or null status: an active program emits 2, and a
    // missing or inactive one emits 3.
    val program = response.program
    if (program != null && program.active) {
        scope.emit(2)
    } else {
        scope.emit(3)
    }
}
