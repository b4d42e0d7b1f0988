/*
 * Reacts to a remote result for a franchise item variant change by driving the order menu
 * fragment. It shows or dismisses the loader, swaps in the returned variant on success, and on
 * failure shows an error and redraws the menu list.
 */
package app.franchise.order.menu

import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant
import id.tada.partner.R
import androidx.lifecycle.Observer

class MenuStateObserver<T>(val fragment: OrderMenuFragment) : Observer<T> {

    override fun onChanged(result: T) {
        if(result is RemoteResult.Loading) {
            fragment.showLoader()
        }else {
            fragment.dismissLoader()
        }
        if(result is RemoteResult.Success<*>){
            val variant = result.value as FranchiseItemVariant
            fragment.replaceVariant(variant)
        }
        if(result is RemoteResult.Failure){
            val message = fragment.getString(R.string.message_franchise_item_cant_change)
            fragment.showMessage(message)
            //reset switch
            fragment.menuAdapter?.notifyDataSetChanged()
        }
    }
}
