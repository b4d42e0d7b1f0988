/*
 * Adapts a lambda to a view click listener and passes it the clicked view.
 */
package app.settlement.detail

import android.view.View

class ClickListener(private val callback: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback(v)
    }
}
