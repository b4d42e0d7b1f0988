/*
 * Asks the view model's service to delete availability for one item variant.
 */
package app.franchise.order.coroutines

import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant

/**
 * Throws NullPointerException if itemId or id is null.
 */
suspend fun disableStoreItemVariantCoroutine(viewModel: FranchiseOrderViewModel, variant: FranchiseItemVariant) =
    viewModel.service.deleteItemVariantAvailability(variant.itemId!!, variant.id!!)
