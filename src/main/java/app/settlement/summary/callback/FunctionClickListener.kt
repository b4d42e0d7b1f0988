/*
 * Wraps a lambda as an OnClickListener, passing the clicked view through.
 */
package app.settlement.summary.callback

import android.view.View

class FunctionClickListener(
    private val handler: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        handler(view)
    }
}
