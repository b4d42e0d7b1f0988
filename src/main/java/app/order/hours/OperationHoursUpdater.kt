/*
 * Applies one edited day of operation hours to the outlet's schedule and passes the whole schedule
 * to UpdateOperationHoursCoroutine on the main dispatcher.
 */
package app.order.hours

import app.order.UpdateOperationHoursCoroutine
import app.shared.AnalyticManager
import com.eldarel.partner.datasource.remote.OperationHours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OperationHoursUpdater(private val viewModel: OrderSettingFragment) :
    Function1<OperationHours, Unit> {

    override fun invoke(updated: OperationHours) {
        AnalyticManager.analytics2.logEvent("order_update_operation_hour")

        viewModel.vm.apply {
            // Every entry with the same dayNumber is replaced, and no new day is added. If
            // outletDetail or its hours are null, null is passed.
            val hours =
                outletDetail.value?.operationHours?.map { if (it.dayNumber == updated.dayNumber) updated else it }

            viewModel.vm.scope.launch(Dispatchers.Main) {
                UpdateOperationHoursCoroutine(
                    this@apply, hours
                ).invoke()
            }
        }
    }
}
