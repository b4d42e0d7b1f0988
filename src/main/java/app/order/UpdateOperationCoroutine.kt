/*
 * Sends an outlet update request built from just the open flag through the view model's
 * repository.
 */
package app.order

import com.eldarel.partner.datasource.remote.request.UpdateOutletRequest

class UpdateOperationCoroutine constructor(
    private val viewModel: OrderViewModel,
    private val isOpen: Boolean
) {

    suspend operator fun invoke() {
        viewModel.repository.setOutletDetail(UpdateOutletRequest(isOpen))
    }
}
