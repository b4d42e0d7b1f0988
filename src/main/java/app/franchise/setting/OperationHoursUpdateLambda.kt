/*
 * Callback for the hours sheet: it logs an event, swaps the day matching the edited dayNumber into
 * the current store's hours, and sends the full list to the view model on the IO dispatcher.
 */
package app.franchise.setting

import com.eldarel.partner.datasource.remote.OperationHours

import app.shared.AnalyticManager

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

/** Lambda wrapper for operation hours editor callback */
class OperationHoursUpdateLambda(private val owner: FranchiseSettingFragment) : (OperationHours) -> Unit {
    override fun invoke(selectHourData: OperationHours) {
        AnalyticManager.analytics.logEvent("virtual_franchise_update_operation_hour")
        val viewModel = owner.vm
        // Replace the edited day in the current store's hours
        val updatedHours = viewModel.storeData.value?.operationHours?.map {
            if (it.dayNumber == selectHourData.dayNumber)
                selectHourData
            else
                it
        }
        viewModel.scope.launch(Dispatchers.IO) {
            viewModel.putStoreOperationHoursForOrder(updatedHours)
        }
    }
}
