package apptest

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import app.preferences.PreferenceKey
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

/** Job 3: a cashier logs in to the terminal with the outlet code and password, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { StandIns.stop(); stopKoin() }

    /** From the launcher through the onboarding's Skip to the login form, then submits it. */
    private fun logIn(outletCode: String, password: String): Activity {
        val auth = AppHarness.launch().get()
        AppHarness.idleUntil { auth.findViewById<android.view.View?>(R.id.textInputUser) != null || skip(auth) }
        AppHarness.idleUntil { auth.findViewById<TextView?>(R.id.textInputUser) != null }
        auth.findViewById<TextView>(R.id.textInputUser).text = outletCode
        auth.findViewById<TextView>(R.id.textInputPassword).text = password
        auth.findViewById<android.view.View>(R.id.buttonLogin).performClick()
        return auth
    }

    private fun skip(activity: Activity): Boolean {
        val texts = AppHarness.texts(activity)
        if ("Skip" !in texts) return false
        fun find(v: android.view.View): android.view.View? =
            if (v is Button && v.text == "Skip") v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(activity.window.decorView)?.performClick()
        return true
    }

    @Test
    fun seedTerminalReachesMainScreen() {
        val auth = logIn(" OUTLET001 ", "Kopi#2024")
        AppHarness.idleUntil { shadowOf(auth).peekNextStartedActivity() != null }
        assertEquals("com.eldarel.partner.ui.main.MainActivity", shadowOf(auth).nextStartedActivity.component!!.className)
        val prefs = AppHarness.app.preferences
        assertTrue(prefs.getString(PreferenceKey.ACCESS_TOKEN.name, "")!!.isNotBlank())
        assertEquals("OUTLET001", prefs.getString(PreferenceKey.OUTLET_CODE.name, null))
    }

    @Test
    fun wrongPasswordShowsCredentialMessage() {
        val auth = logIn("OUTLET001", "wrong")
        val expected = auth.getString(R.string.error_message_credential)
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.let { AppHarness.texts(it.window!!.decorView) }?.contains(expected) == true }
        assertNull(shadowOf(auth).peekNextStartedActivity())
        assertNull(AppHarness.app.preferences.getString(PreferenceKey.ACCESS_TOKEN.name, null))
    }
}
