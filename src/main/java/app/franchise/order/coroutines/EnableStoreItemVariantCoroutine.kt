/*
 * Asks the view model's service to create availability for one item variant.
 */
package app.franchise.order.coroutines

import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant

/**
 * Needs both itemId and id non-null, or it throws.
 */
suspend fun enableStoreItemVariantCoroutine(viewModel: FranchiseOrderViewModel, variant: FranchiseItemVariant) =
    viewModel.service.createItemVariantAvailability(variant.itemId!!, variant.id!!)
