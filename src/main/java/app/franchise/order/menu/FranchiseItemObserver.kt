/*
 * Handles the remote result of changing one franchise item's store availability, holding the
 * fragment and the item whose change was requested. Loading shows the fragment's loader and every
 * other state dismisses it. Success copies the held item with the returned availability and passes
 * it to replaceItem, and any failure shows a toast and redraws the rows.
 */
package app.franchise.order.menu

import androidx.lifecycle.Observer
import com.eldarel.partner.datasource.remote.models.FranchiseItem
import com.eldarel.partner.datasource.remote.models.ItemStoreAvailability
import app.datasource.remote.RemoteResult
import com.eldarel.partner.common.extensions.showToast
import id.tada.partner.R

internal class FranchiseItemObserver<T>(
    private val fragment: OrderMenuFragment, private val franchiseItem: FranchiseItem
) : Observer<T> {
    override fun onChanged(value: T) {
        // Any value that is not a RemoteResult throws ClassCastException here, so this observer
        // fits only RemoteResult streams.
        val state = value as RemoteResult<*>
        if (state is RemoteResult.Loading) {
            fragment.showLoader()
        } else {
            fragment.dismissLoader()
        }

        if (state is RemoteResult.Success) {
            fragment.replaceItem(
                franchiseItem.copy(itemStoreAvailability = state.value as ItemStoreAvailability)
            )
        }

        if (state is RemoteResult.Failure) {
            fragment.showToast(fragment.getString(R.string.message_franchise_item_cant_change))
            // Nothing was replaced on failure, so this redraws the rows from the adapter's
            // unchanged items.
            fragment.menuAdapter?.notifyDataSetChanged()
        }
    }
}
