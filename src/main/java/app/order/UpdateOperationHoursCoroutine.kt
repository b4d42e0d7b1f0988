/*
 * Sends the outlet's operation hours, possibly null, to the view model's repository as an update
 * request naming only that field.
 */
package app.order

import com.eldarel.partner.datasource.remote.OperationHours
import com.eldarel.partner.datasource.remote.request.UpdateOutletRequest

class UpdateOperationHoursCoroutine constructor(
    private val viewModel: OrderViewModel,
    private val hours: List<OperationHours>?
) {

    suspend operator fun invoke() {
        viewModel.repository.setOutletDetail(UpdateOutletRequest(operationHours = hours))
    }
}
