/*
 * Forwards any click to the callback with the contact option fixed at construction.
 */
package app.belmelia

import android.view.View
import app.model.ContactOption

class BelmeLiaClickListener(private val item: ContactOption, private val listener: (ContactOption) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        listener(item)
    }
}
