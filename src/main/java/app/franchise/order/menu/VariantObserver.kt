/*
 * Handles the result of disabling a variant: Loading shows the fragment's loader and other states
 * dismiss it. Success passes the returned FranchiseItemVariant to replaceVariant, and any failure
 * shows a toast and redraws the adapter rows.
 */
package app.franchise.order.menu

import androidx.lifecycle.Observer
import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant
import app.datasource.remote.RemoteResult
import com.eldarel.partner.common.extensions.showToast
import id.tada.partner.R

internal class VariantObserver<T>(
    private val fragment: OrderMenuFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        val state = value as RemoteResult<*>
        if (state is RemoteResult.Loading) {
            fragment.showLoader()
        } else {
            fragment.dismissLoader()
        }

        if (state is RemoteResult.Success) {
            // The success value must be a FranchiseItemVariant, otherwise the cast throws.
            fragment.replaceVariant(state.value as FranchiseItemVariant)
        }

        if (state is RemoteResult.Failure) {
            fragment.showToast(fragment.getString(R.string.message_franchise_item_cant_change))
            fragment.menuAdapter?.notifyDataSetChanged()
        }
    }
}
