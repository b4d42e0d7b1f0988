/*
 * Routes the splash screen on the answer of the login check. When logged in, it opens MainActivity
 * with any deep link as the intent data; otherwise the view model logs out and navigation goes to
 * the auth screen.
 */
package app.auth

import android.content.Intent
import android.net.Uri
import com.eldarel.partner.ui.auth.SplashFragment
import com.eldarel.partner.ui.main.MainActivity
import id.tada.partner.R

class SplashNavigationCallback(
    val fragment: SplashFragment
) : (Boolean) -> Unit {

    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            val intent = Intent(fragment.activity, MainActivity::class.java)
            fragment.deepLink?.let {
                intent.data = Uri.parse(it)
            }
            fragment.startActivity(intent)
            // Finishing the host activity keeps the splash screen off the back stack.
            fragment.activity?.finish()
        } else {
            fragment.vm.logout()
            fragment.navController?.navigate(R.id.action_splashFragment_to_authFragment)
        }
    }
}
