/*
 * Turns a tapped contact option into an action on the activity: CALL delegates to callSupport,
 * while CHAT logs an analytics event and then opens the dialer with a fixed number.
 */
package app.belmelia

import app.model.ContactOption
import app.shared.AnalyticManager
import com.eldarel.partner.ui.belmelia.BelmeLiaActivity
import kotlin.Function1

class BelmeLiaActionHandler(private val activity: BelmeLiaActivity) : Function1<ContactOption, Unit> {
    override fun invoke(option: ContactOption) {
        when (option.actionName) {
            ContactOption.ContactAction.CALL -> BelmeLiaActivity.callSupport(activity)
            ContactOption.ContactAction.CHAT -> {
                AnalyticManager.instance.logEvent("chat_support")
                activity.openDialer("+6280000000000")
            }
        }
    }
}
