/*
 * Dialog dismiss callback for the renewal card-detail screen. On every dismissal, whatever the
 * cause, it calls hideKeyboard on the fragment's activity, and it ignores the dialog argument.
 */
package app.renewal.carddetail

import android.content.Context
import android.content.DialogInterface
import app.util.hideKeyboard
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.ui.renewal.carddetail.RenewalCardDetailFragment

class CardDetailDismissListener(
    context: Context,
    private val fragment: RenewalCardDetailFragment,
    private val response: CardDetailResponse
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.activity.hideKeyboard()
    }
}
