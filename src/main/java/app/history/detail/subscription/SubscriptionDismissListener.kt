/*
 * When the dialog's button is clicked, dismisses the dialog and then finishes the fragment's
 * activity, whatever the value of which.
 */
package app.history.detail.subscription

import android.content.DialogInterface
import com.eldarel.partner.ui.history.detail.subscription.DetailSubscriptionFragment

internal class SubscriptionDismissListener(private val fragment: DetailSubscriptionFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.activity?.finish()
    }
}
