package listener

import com.eldarel.partner.view.CardDetailBottomSheet
import com.eldarel.partner.view.CardInfoView

/**
 * Forwards the register click of the sheet's info box to the sheet's action listener, if one is
 * set.
 */
class CardInfoViewListener(
    private val sheet: CardDetailBottomSheet
) : CardInfoView.CardInfoListener {

    override fun onRegisterClick() {
        sheet.listener?.onClickRegister()
    }
}
