package apptest

import app.preferences.PreferenceKey
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

/** A cashier logs in to the terminal with the outlet code and password, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    @Test
    fun seedTerminalReachesMainScreen() {
        // The spaces around the outlet code are deliberate: the last assertion expects "OUTLET001"
        // in preferences, so the input must be trimmed before it is stored.
        val auth = AppHarness.logIn(" OUTLET001 ", "Kopi#2024")
        // peekNextStartedActivity only looks at the intent; nextStartedActivity on the next line
        // takes it.
        AppHarness.idleUntil { shadowOf(auth).peekNextStartedActivity() != null }
        assertEquals("com.eldarel.partner.ui.main.MainActivity", shadowOf(auth).nextStartedActivity.component!!.className)
        val prefs = AppHarness.app.preferences
        assertTrue(prefs.getString(PreferenceKey.ACCESS_TOKEN.name, "")!!.isNotBlank())
        assertEquals("OUTLET001", prefs.getString(PreferenceKey.OUTLET_CODE.name, null))
    }

    @Test
    fun wrongPasswordShowsCredentialMessage() {
        val auth = AppHarness.logIn("OUTLET001", "wrong")
        val expected = auth.getString(R.string.error_message_credential)
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.let { AppHarness.texts(it.window!!.decorView) }?.contains(expected) == true }
        assertNull(shadowOf(auth).peekNextStartedActivity())
        // A null default is asked for here, so the assertion passes only when no ACCESS_TOKEN
        // entry was written at all, not merely a blank one.
        assertNull(AppHarness.app.preferences.getString(PreferenceKey.ACCESS_TOKEN.name, null))
    }

    @Test
    fun unreachableServerShowsNoInternetMessage() {
        StandIns.api!!.stop()
        val auth = AppHarness.logIn()
        val expected = auth.getString(R.string.error_message_no_internet)
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.let { AppHarness.texts(it.window!!.decorView) }?.contains(expected) == true }
        assertNull(shadowOf(auth).peekNextStartedActivity())
    }
}
