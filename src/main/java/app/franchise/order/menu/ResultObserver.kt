/*
 * Maps RemoteResult values from the view model's error streams onto the fragment's UI, with index
 * choosing the role. Index 0 shows the loader while loading and dismisses it otherwise. For API
 * failures only, it shows the server message, or a generic one when that is null. Any other index
 * keeps the swipe-refresh spinner on exactly while loading.
 */
package app.franchise.order.menu

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.datasource.remote.RemoteResult
import app.res.ids.ViewIds
import id.tada.partner.R

internal class ResultObserver<T>(
    private val index: Int, private val fragment: OrderMenuFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        val state = value as RemoteResult<*>
        if (index == 0) {
            if (state is RemoteResult.Loading) {
                fragment.showLoader()
            } else {
                fragment.dismissLoader()
            }

            // Other failure kinds only dismiss the loader and show no message.
            if (state is RemoteResult.Failure.ApiFailure) {
                val apiError =
                    state.response.message ?: fragment.getString(R.string.message_something_went_wrong)
                fragment.showMessage(apiError)
            }
        } else {
            fragment.requireView()
                .findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing =
                state is RemoteResult.Loading
        }
    }
}
