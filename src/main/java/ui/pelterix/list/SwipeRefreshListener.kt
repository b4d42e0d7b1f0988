/*
 * Wraps a plain function as a pull-to-refresh listener and runs it on each refresh.
 */
package ui.pelterix.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshListener(private val action: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = action.invoke()
}
