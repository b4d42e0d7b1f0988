/*
 * Loads outlet data through the view model's repository, each step suspending until the previous
 * one completes.
 */
package app.order

import app.franchise.order.repo.OutletDetailCoroutine
import app.franchise.order.repo.loadOutletMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetOutletInfoCoroutine constructor(private val viewModel: OrderViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { OutletDetailCoroutine(viewModel.repository)() }

        withContext(Dispatchers.IO) { viewModel.repository.loadOutletMenu() }

        // Not wrapped in withContext, so it runs on the caller's dispatcher.
        viewModel.repository.getTodayInformation()

    }

}
