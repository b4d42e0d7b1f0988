/*
 * Adapts a plain callback to SwipeRefreshLayout's refresh listener and runs it on every
 * pull-to-refresh.
 */
package app.franchise.order.coroutines

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(
    private val refreshCallback: () -> Unit
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        refreshCallback.invoke()
    }
}
