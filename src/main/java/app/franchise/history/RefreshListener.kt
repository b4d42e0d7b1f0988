package app.franchise.history

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * **RefreshListener**
 *
 * Lambda wrapper for SwipeRefreshLayout.OnRefreshListener
 * Converts Kotlin lambda to Java interface implementation
 */
class RefreshListener(private val callback: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * Called by SwipeRefreshLayout each time the user pulls to refresh.
     */
    override fun onRefresh() {
        callback()
    }
}
