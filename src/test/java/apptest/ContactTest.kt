package apptest

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.partner.ui.belmelia.BelmeLiaFragment
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The fragment form of the contact screen: BelmeLiaFragment, the start of the contact graph (contact_nav). */
@RunWith(RobolectricTestRunner::class)
class ContactTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    /** No screen of the app hosts the contact graph: a plain activity holds its nav host, as a host's layout would. */
    private fun contactGraph(): Pair<AppCompatActivity, BelmeLiaFragment> {
        AppHarness.mainScreen()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val navHost = NavHostFragment.create(R.navigation.contact_nav)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        // the options are loaded 300 ms after the fragment is resumed
        AppHarness.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            "Call us" in AppHarness.texts(host)
        }
        return host to navHost.childFragmentManager.primaryNavigationFragment as BelmeLiaFragment
    }

    @Test
    fun contactOptionsCallAfterPermissionAndDial() {
        val (host, fragment) = contactGraph()
        assertTrue(AppHarness.texts(host).containsAll(listOf("Call us", "Chat with us on WhatsApp", "5550123")))

        // without the phone permission the call asks for it first (request 400), then calls
        AppHarness.clickText(host.window.decorView, "Call us")
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host).nextStartedActivity.action)
        shadowOf(AppHarness.app).grantPermissions(Manifest.permission.CALL_PHONE)
        fragment.onRequestPermissionsResult(400, arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val call = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:5550100", call.dataString)

        // once granted, a tap calls at once
        AppHarness.clickText(host.window.decorView, "Call us")
        assertEquals(Intent.ACTION_CALL, shadowOf(host).nextStartedActivity.action)

        AppHarness.clickText(host.window.decorView, "Chat with us on WhatsApp")
        val dial = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+6280000000000", dial.dataString)

        host.findViewById<View>(R.id.buttonBack).performClick()
        assertTrue(host.isFinishing)
    }

    @Test
    fun phonePermissionDeniedForGoodLeadsToAppSettings() {
        val (host, fragment) = contactGraph()
        AppHarness.clickText(host.window.decorView, "Call us")
        shadowOf(host).nextStartedActivity
        // denied with "don't ask again" (no rationale to show): no call, the app's settings are offered instead
        fragment.onRequestPermissionsResult(400, arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(PackageManager.PERMISSION_DENIED))
        val next = shadowOf(host).nextStartedActivity
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity", next.component?.className)
    }
}
