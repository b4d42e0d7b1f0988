/*
 * Given a message dialog, dismisses it, logs a logout event, then has the activity log out and go
 * to login.
 */
package app.menu

import com.eldarel.partner.ui.main.MainActivity
import app.shared.AnalyticManager
import app.ui.dialog.MessageDialog
import kotlin.Function1

class MainMenuLogoutHandler(private val activity: MainActivity) : Function1<MessageDialog, Unit> {
    override fun invoke(dialog: MessageDialog) {
        dialog.dismiss()
        AnalyticManager.getInstance().logEvent("logout")
        activity.logoutAndNavigateToLogin()
    }
}
