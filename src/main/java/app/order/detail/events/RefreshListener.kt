/*
 * Adapts a plain callback to a swipe-refresh listener and runs it on every pull-to-refresh.
 */
package app.order.detail.events

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(private val action: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        action.invoke()
    }
}
