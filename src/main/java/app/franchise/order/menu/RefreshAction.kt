/*
 * Runs the given callback whenever the user pulls the swipe-refresh layout to refresh.
 */
package app.franchise.order.menu

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshAction(val callback: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        callback.invoke()
    }
}
