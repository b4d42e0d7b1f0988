/*
 * Turns Airship push and notification callbacks into analytics events, receipt-print jobs and
 * in-app deep-link routing. Each notification lifecycle callback logs a named event whose bundle
 * comes from AnalyticManager.BundleMapper. The channel and token callbacks only write to logcat.
 * onPushReceived also reads the push's deep-link action. When the alert reports a new transaction
 * and the link names a known order kind, it enqueues a network-constrained OrderReceiptService job
 * carrying the order id and type. It then posts the link URI on the default EventBus. The class
 * keeps no state between calls.
 */
package app.notification

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import com.eldarel.partner.services.order.OrderReceiptService
import app.shared.AnalyticManager
import app.ui.common.deeplink.DeepLinkEvent
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushTokenListener
import com.urbanairship.channel.AirshipChannelListener
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Registered with Airship as push, notification, channel and token listener at once, so one
 * instance receives every callback kind.
 */
public class AirshipEventListener : PushListener, NotificationListener, AirshipChannelListener, PushTokenListener {
    override fun onPushReceived(notif: PushMessage, notificationPosted: Boolean) {

        val analytics = AnalyticManager.analytics2

        // The bundle combines the posted flag with the push's own mapped fields, so one event
        // records both.
        val b = Bundle()
        b.putBoolean("posted", notificationPosted)
        b.putAll(AnalyticManager.BundleMapper.pushMessageBundle(notif))

        analytics.logEvent("notif_received", b)

        // Deep link action attached to the push
        val deepLink =
            notif.actions.get("^d") as com.urbanairship.actions.ActionValue?

        if (deepLink !== null) {
            // The action's string value is taken as the deep-link URI.
            val uri = Uri.parse(deepLink.string)
            val message = notif.alert

            // Case-insensitive substring match against either phrase: an alert "New Transaction
            // #12" qualifies, and a null alert never does.
            val eligibleString =
                listOf("new transaction", "transaksi baru")
                    .any { message != null && message.toLowerCase().contains(it) }

            if (eligibleString) {
                // For a link path "/x/123/order", the segments are ["x","123","order"], so orderId
                // is "123" and the last segment "order" selects ORDER_VF.
                val path = uri.pathSegments

                if (path.size >= 2) {
                    val orderId = path.get(1)
                    val deeplinkPath = path.last()

                    // Only "order" and "oot" map to an order type; any other last segment skips
                    // printing but still routes the deep link.
                    val type = when (deeplinkPath) {
                        "order" -> OrderReceiptService.OrderType.ORDER_VF
                        "oot" -> OrderReceiptService.OrderType.ORDER_DO
                        else -> null
                    }

                    if (type !== null) {
                        val constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()

                        // The keys and the enum name written here are exactly what
                        // OrderReceiptCoroutine reads back to pick the fetch call.
                        val data = Data.Builder()
                            .putString("ORDER_ID", orderId)
                            .putString("ORDER_TYPE", type.name)
                            .build()

                        // A retried print waits under a linear backoff that starts at 18000000 ms,
                        // which is five hours.
                        val reminderRequestt = OneTimeWorkRequestBuilder<OrderReceiptService>()
                            .addTag("print_receipt")
                            .setInputData(data)
                            .setConstraints(constraints)
                            .setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                18000000L,
                                TimeUnit.MILLISECONDS
                            )
                            .build()

                        WorkManager.getInstance(UAirship.getApplicationContext())
                            .enqueue(reminderRequestt)
                    }
                }
            }

            // Runs for every push carrying a deep link, whether or not a print job was queued.
            EventBus.getDefault().post(DeepLinkEvent(uri))
        }
    }

    override fun onNotificationBackgroundAction(pushMessage: com.urbanairship.push.NotificationInfo, buttonId: NotificationActionButtonInfo) {
        Log.d(
            "AirshipListener",
            "onNotificationBackgroundAction() called with: p0 = $pushMessage, p1 = $buttonId"
        )

        AnalyticManager.analytics2.logEvent(
            "notif_background_action",
            AnalyticManager.BundleMapper.notificationBundle(pushMessage, buttonId)
        )
    }

    override fun onNotificationDismissed(pushMessage: com.urbanairship.push.NotificationInfo) {
        Log.d("AirshipListener", "onNotificationDismissed() called with: p0 = $pushMessage")

        AnalyticManager.analytics2.logEvent(
            "notif_dismissed",
            AnalyticManager.BundleMapper.notificationBundle(pushMessage, null)
        )
    }

    override fun onNotificationPosted(notificationInfo: com.urbanairship.push.NotificationInfo) {
        AnalyticManager.analytics2.logEvent(
            "notif_posted",
            AnalyticManager.BundleMapper.notificationBundle(notificationInfo, null)
        )
    }

    override fun onChannelUpdated(channelId: String) {
        Log.d("AirshipListener", "onChannelUpdated() called with: p0 = $channelId")
    }

    override fun onChannelCreated(channelId: String) {
        Log.d("AirshipListener", "onChannelCreated() called with: p0 = $channelId")
    }

    /**
     * Returning false leaves the launch on open to Airship's default handling; the callback only
     * logs analytics.
     */
    override fun onNotificationOpened(notificationInfo: com.urbanairship.push.NotificationInfo): Boolean {
        Log.d("AirshipListener", "onNotificationOpened() called with: notificationInfo = $notificationInfo")

        AnalyticManager.analytics2.logEvent(
            "notif_opened",
            AnalyticManager.BundleMapper.notificationBundle(notificationInfo, null)
        )

        return false
    }

    /**
     * Like onNotificationOpened, this returns false so Airship's default handling still applies
     * after the event is logged.
     */
    override fun onNotificationForegroundAction(pushMessage: com.urbanairship.push.NotificationInfo, buttonId: NotificationActionButtonInfo): Boolean {
        Log.d("AirshipListener", "onNotificationForegroundAction() called with: p0 = $pushMessage, p1 = $buttonId")

        AnalyticManager.analytics2.logEvent(
            "notif_foreground_action",
            AnalyticManager.BundleMapper.notificationBundle(pushMessage, buttonId)
        )

        return false
    }

    override fun onPushTokenUpdated(token: String) {
        Log.d("AirshipListener", "onPushTokenUpdated() called with: p0 = $token")
    }

    companion object { }
}
