/*
 * Adapts a lambda to View.OnClickListener, asserting the clicked view non-null.
 */
package app.base.view

import android.view.View

class ToolbarNavigationListener(
    private val onNavigate: (err: View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onNavigate(v!!)
    }
}
