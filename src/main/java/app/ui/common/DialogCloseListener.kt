/*
 * Dismisses the country code dialog when its close button is clicked.
 */
package app.ui.common

import android.view.View

class DialogCloseListener(private val fragment: CountryCodeDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }

}
