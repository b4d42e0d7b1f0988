/*
 * Deletes an item's store availability through the ViewModel's service; the item id must be
 * non-null.
 */
package app.franchise.order.coroutines

import com.eldarel.partner.datasource.remote.models.FranchiseItem

suspend fun FranchiseOrderViewModel.disableStoreItem(item: FranchiseItem) {
    val id = item.id!!
    service.deleteItemStoreAvailability(itemId = id)
}
