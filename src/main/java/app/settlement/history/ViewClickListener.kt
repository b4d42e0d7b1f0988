/*
 * Adapts a lambda into a View.OnClickListener and passes the clicked view to it.
 */
package app.settlement.history

import android.view.View

class ViewClickListener(private val onClick: (View) -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View) {
        onClick.invoke(v)
    }

}
