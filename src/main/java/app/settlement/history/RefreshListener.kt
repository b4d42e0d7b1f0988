/*
 * Adapts a plain lambda into a SwipeRefreshLayout listener and calls it on every pull-to-refresh.
 */
package app.settlement.history

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val onRefresh: () -> Unit) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        onRefresh.invoke()
    }
}
