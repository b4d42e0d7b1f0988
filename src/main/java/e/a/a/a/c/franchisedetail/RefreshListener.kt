/*
 * Adapts a plain function to SwipeRefreshLayout's refresh callback, running it on each
 * pull-to-refresh.
 */
package e.a.a.a.c.franchisedetail

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(val refreshAction: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
  override fun onRefresh() {
    refreshAction()
  }
}
