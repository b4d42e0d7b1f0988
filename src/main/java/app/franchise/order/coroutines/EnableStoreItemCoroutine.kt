/*
 * Asks the view model's service to create store availability for one item.
 */
package app.franchise.order.coroutines

import com.eldarel.partner.datasource.remote.models.FranchiseItem

/**
 * A null item id throws before the service is called.
 */
suspend fun enableStoreItemCoroutine(viewModel: FranchiseOrderViewModel, item: FranchiseItem) =
    viewModel.service.createItemStoreAvailability(item.id!!)
