package apptest

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.work.WorkManager
import app.preferences.PreferenceKey
import app.ui.common.deeplink.DeepLinkEvent
import com.eldarel.partner.services.FCMService
import com.eldarel.partner.ui.auth.AuthActivity
import com.eldarel.partner.ui.main.MainActivity
import com.eldarel.partner.ui.order.OrderActivity
import com.eldarel.partner.ui.order.detail.OrderDetailActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseMessagingService
import id.tada.partner.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns

/** Pushes through FCM (the app's service or Airship's own) to Airship's listener, auto-print of new orders, deep-link routing. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Holds every DeepLinkEvent uri posted while this instance is registered, in order; tests
     * assert both its contents and its size.
     */
    private val deepLinks = ArrayList<Uri>()

    @Subscribe fun onDeepLink(event: DeepLinkEvent) { deepLinks += event.uri }

    /**
     * Registering here lets onDeepLink see posts made during the test; deviceWorkManager gives the
     * print work something to run on.
     */
    @Before fun servers() {
        AppHarness.startServers()
        EventBus.getDefault().register(this)
        AppHarness.deviceWorkManager()
    }

    /**
     * Unregistered first, so posts made after this test cannot add to this instance's list.
     */
    @After fun stop() {
        EventBus.getDefault().unregister(this)
        AppHarness.stop()
    }

    private fun fcmService() = Robolectric.buildService(FCMService::class.java).create().get()

    /**
     * Calls onMessageReceived directly, so each push is handled synchronously on the test thread;
     * by default it goes to a new FCMService.
     */
    private fun push(data: Map<String, String>, service: FirebaseMessagingService = fcmService()) =
        service.onMessageReceived(RemoteMessage.Builder("partner@fcm.googleapis.com").setData(data).build())

    /**
     * The nanoTime suffix gives each push its own canonical id; the "^d" action in the actions
     * JSON carries the deep link.
     */
    private fun airshipPush(alert: String, deepLink: String, service: FirebaseMessagingService = fcmService()) = push(mapOf(
        "com.urbanairship.push.ALERT" to alert,
        "com.urbanairship.push.CANONICAL_PUSH_ID" to "push-${System.nanoTime()}",
        "com.urbanairship.actions" to """{"^d":"$deepLink"}"""
    ), service)

    @Test
    fun airshipPushPostsDeepLinkAndChatPushDoesNot() {
        airshipPush("Your settlement is ready", "tadapartner://partner/settlement")
        assertEquals(listOf(Uri.parse("tadapartner://partner/settlement")), deepLinks)
        // shown on the app's general channel, whose sound is the app's own
        val notifications = AppHarness.app.getSystemService(NotificationManager::class.java)
        // single() fails unless exactly one notification was posted.
        val channel = notifications.getNotificationChannel(shadowOf(notifications).allNotifications.single().channelId)
        assertEquals(AppHarness.app.getString(R.string.notification_channel_id_general), channel.id)
        // Reading one byte proves that the channel's sound uri opens and is not empty.
        assertTrue(AppHarness.app.contentResolver.openInputStream(channel.sound)!!.use { it.read() } != -1)

        // a Freshchat message goes to the chat, not to Airship's listener
        push(mapOf("source" to "freshchat_user", "body" to "hello"))
        // Still 1: the Freshchat push added no deep link.
        assertEquals(1, deepLinks.size)
    }

    @Test
    fun airshipOwnServiceDeliversPush() {
        // Airship's own service replaces the app's FCMService and must reach the same listener.
        val service = Robolectric.buildService(AirshipFirebaseMessagingService::class.java).create().get()
        airshipPush("Your settlement is ready", "tadapartner://partner/settlement", service)
        assertEquals(listOf(Uri.parse("tadapartner://partner/settlement")), deepLinks)
    }

    @Test
    fun newOrderPushPrintsOrderOnSavedPrinter() {
        AppHarness.mainScreen()
        // commit() writes synchronously, so the printer address is saved before the push is
        // handled.
        AppHarness.app.preferences.edit().putString(PreferenceKey.PRINTER_IP.name, AppHarness.host).commit()

        airshipPush("New transaction OOT/0001", "tadapartner://partner/neworder/1001/oot")
        AppHarness.idleUntil(30000) { StandIns.printer!!.text().contains("OOT/0001") }

        // a franchise order ("/order") is loaded from the franchise orders and printed too
        airshipPush("Transaksi baru FO-0001", "tadapartner://partner/neworder/3001/order")
        AppHarness.idleUntil(30000) { StandIns.printer!!.text().contains("FO-0001") }
        // One deep link for each of the two pushes.
        assertEquals(2, deepLinks.size)
    }

    @Test
    fun pushWithoutNewOrderWordsPrintsNothing() {
        AppHarness.mainScreen()
        AppHarness.app.preferences.edit().putString(PreferenceKey.PRINTER_IP.name, AppHarness.host).commit()
        // Same link as the printing test, but the alert has neither of the wordings used there;
        // the queue is read right after the push.
        airshipPush("Order OOT/0001 was picked up", "tadapartner://partner/neworder/1001/oot")
        val work = WorkManager.getInstance(AppHarness.app).getWorkInfosByTag("print_receipt").get()
        assertTrue(work.isEmpty())
    }

    @Test
    fun deepLinkFromLauncherOpensOrderDetail() {
        AppHarness.mainScreen()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tadapartner://partner/oot/1001"))
        // Resolving the implicit VIEW intent shows that the manifest sends this link to
        // AuthActivity.
        val resolved = AppHarness.app.packageManager.resolveActivity(link, 0)!!
        assertEquals(AuthActivity::class.java.name, resolved.activityInfo.name)

        // setClassName makes the intent explicit so Robolectric can build that activity with the
        // link still attached.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, link.setClassName(AppHarness.app, resolved.activityInfo.name)).setup().get()
        val main = AppHarness.next(auth)
        assertTrue(main is MainActivity)
        // The link's uri is handed on unchanged from AuthActivity to MainActivity.
        assertEquals("tadapartner://partner/oot/1001", main.intent.dataString)
        val orders = AppHarness.next(main)
        assertTrue(orders is OrderActivity)
        // the order list hands the id on to that order's detail screen
        AppHarness.idleUntil { shadowOf(orders).peekNextStartedActivity() != null }
        val detail = shadowOf(orders).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        // The id 1001 from the link's path arrives as the "order-id" extra.
        assertEquals(1001, detail.getIntExtra("order-id", 0))
    }
}
