package app.order.view

import android.view.View
import com.eldarel.partner.view.CardInfoView
import kotlinx.coroutines.CoroutineScope

/**
 * Holds a suspend click handler that forwards to the card view's listener, if one is set.
 */
internal class CardInfoInitAction(
    private val cardInfoView: CardInfoView
) {

    // Click handler that notifies the card info listener
    val handler: suspend CoroutineScope.(View?) -> Unit = {
        cardInfoView.listener?.onRegisterClick()
    }
}
