package apptest

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.ui.common.deeplink.DeepLinkEvent
import com.eldarel.partner.ui.orders.otp.OrderOtpGenerationActivity
import id.tada.partner.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

/** The pickup verification code of an online order (OrderOtpGenerationActivity, started by its extras). */
@RunWith(RobolectricTestRunner::class)
class OrderOtpTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() {
        // EventBus is one per process: the screens still subscribed must not receive the next test's posts
        screens.filter { EventBus.getDefault().isRegistered(it) }.forEach { EventBus.getDefault().unregister(it) }
        AppHarness.stop()
    }

    private val screens = ArrayList<Activity>()

    @Suppress("UNCHECKED_CAST")
    private fun storedCode(id: Int): Map<String, Any?>? = synchronized(StandIns.api!!.db) {
        (StandIns.api!!.db["ootOrders"] as List<Map<String, Any?>>).first { (it["id"] as Number).toInt() == id }["verificationCode"] as Map<String, Any?>?
    }

    /** The screen as its own code defines it: extras ORDER_NUMBER (the invoice) and ORDER_ID. */
    private fun otpScreen(main: Activity, invoice: String, id: Int): Activity =
        Robolectric.buildActivity(OrderOtpGenerationActivity::class.java,
            Intent(main, OrderOtpGenerationActivity::class.java).putExtra("ORDER_NUMBER", invoice).putExtra("ORDER_ID", id)).setup().get()
            .also { screens += it }

    private fun code(screen: Activity) = screen.findViewById<TextView>(R.id.textViewOtpCode).text.toString()

    @Test
    fun generatedCodeIsShownKeptAndClosesOnItsOrdersPush() {
        val main = AppHarness.mainScreen()
        val screen = otpScreen(main, "OOT/0003", 1003)
        AppHarness.idleUntil { "No pickup code yet" in AppHarness.texts(screen) }
        assertTrue("OOT/0003" in AppHarness.texts(screen))
        assertNull(storedCode(1003))

        AppHarness.clickText(screen.window.decorView, "Generate code")
        AppHarness.idleUntil { code(screen).isNotEmpty() }
        val stored = storedCode(1003)!!
        assertEquals(stored["otp"], code(screen))
        assertEquals(6, code(screen).length)
        assertTrue(AppHarness.texts(screen).any { it.startsWith("Pickup code, valid until ") })

        // opened again, the screen loads the code that is still valid instead of making a new one
        val again = otpScreen(main, "OOT/0003", 1003)
        AppHarness.idleUntil { code(again).isNotEmpty() }
        assertEquals(stored["otp"], code(again))

        // a push for another order leaves the screen open; the one for this order closes it with RESULT_OK
        EventBus.getDefault().post(DeepLinkEvent(Uri.parse("tadapartner://partner/oot/1002")))
        assertFalse(again.isFinishing)
        EventBus.getDefault().post(DeepLinkEvent(Uri.parse("tadapartner://partner/oot/1003")))
        AppHarness.idleUntil { again.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
    }

    @Test
    fun pausedAndResumedScreenStillClosesOnItsOrdersPush() {
        val main = AppHarness.mainScreen()
        val screen = Robolectric.buildActivity(OrderOtpGenerationActivity::class.java,
            Intent(main, OrderOtpGenerationActivity::class.java).putExtra("ORDER_NUMBER", "OOT/0003").putExtra("ORDER_ID", 1003)).setup()
        screens += screen.get()
        // a system dialog in front pauses the screen without stopping it
        screen.pause().resume()
        EventBus.getDefault().post(DeepLinkEvent(Uri.parse("tadapartner://partner/oot/1003")))
        AppHarness.idleUntil { screen.get().isFinishing }
    }

    @Test
    fun completedOrderGetsNoCode() {
        val screen = otpScreen(AppHarness.mainScreen(), "OOT/0005", 1005)
        AppHarness.idleUntil { "No pickup code yet" in AppHarness.texts(screen) }
        AppHarness.clickText(screen.window.decorView, "Generate code")
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("Order is COMPLETED" in AppHarness.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertNull(storedCode(1005))
        assertEquals("", code(screen))
    }
}
