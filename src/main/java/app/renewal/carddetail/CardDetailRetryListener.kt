/*
 * Click listener that calls openRegistration on the renewal card-detail fragment for any click,
 * whichever view was tapped.
 */
package app.renewal.carddetail

import android.content.Context
import android.view.View
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.ui.renewal.carddetail.RenewalCardDetailFragment

class CardDetailRetryListener(
    context: Context,
    private val fragment: RenewalCardDetailFragment,
    private val response: CardDetailResponse
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openRegistration()
    }
}
