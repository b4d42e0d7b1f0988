/*
 * Adapts a no-argument callback to SwipeRefreshLayout, running it on each pull-to-refresh.
 */
package app.settlement.summary.callback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(
    private val onRefreshCallback: () -> Unit
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        onRefreshCallback()
    }
}
