/*
 * Wraps a lambda as a swipe-to-refresh listener and runs it on each refresh.
 */
package app.settlement.detail

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ActionRefreshListener(private val action: () -> Unit) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        action()
    }
}
