/*
 * Configures the Airship SDK. Airship calls createAirshipConfig for keys, the sender id and
 * notification defaults, and later calls onAirshipReady once it is ready. That callback enables
 * user notifications and registers an order channel and a general channel, each at maximum
 * importance with the same light, vibration and sound. It then attaches one AirshipEventListener
 * to push, token, notification and channel events.
 */
package com.eldarel.partner.services.autopilot

import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import app.notification.AirshipEventListener
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.Logger
import com.urbanairship.push.notifications.NotificationChannelCompat
import id.tada.partner.R

class TadaPartnerAutoPilot : Autopilot() {
    /**
     * Passed to setGcmSender as the sender id used for push registration.
     */
    val projectId: String = "YOUR_GCM_SENDER_ID"

    override fun createAirshipConfig(context: Context): AirshipConfigOptions {
        // With setInProduction(true), Airship uses the production key and secret, and the
        // development pair applies only when that flag is false. The accent color, channel and
        // icon set below are defaults for notifications that Airship builds itself.
        return AirshipConfigOptions.newBuilder()
            .setDevelopmentAppKey("YOUR_AIRSHIP_DEV_APP_KEY") // Key (Debug)
            .setDevelopmentAppSecret("YOUR_AIRSHIP_DEV_APP_SECRET") // Secret (Debug)
            .setProductionAppKey("YOUR_AIRSHIP_PROD_APP_KEY") // Key (Production)
            .setProductionAppSecret("YOUR_AIRSHIP_PROD_APP_SECRET") // Secret (Production)
            .setInProduction(true)
            .setGcmSender(projectId)
            .setNotificationAccentColor(Color.parseColor("#163A78"))
            .setNotificationChannel("channel_notif_general")
            .setNotificationIcon(R.mipmap.ic_notif_partner_color)
            .build()
    }

    /**
     * Runs each time Airship reports ready, so every step below repeats then.
     */
    override fun onAirshipReady(airship: UAirship) {
        Logger.info("Autopilot - Airship ready!")
        // Sets user notifications to enabled each time this runs, whatever the earlier setting
        // was.
        airship.pushManager.setUserNotificationsEnabled(true)

        // Update Notification Channel
        val orderNotificationChannel: NotificationChannelCompat = NotificationChannelCompat(
            UAirship.getApplicationContext().getString(R.string.notification_channel_id_order),
            UAirship.getApplicationContext().getString(R.string.notification_channel_name_order),
            NotificationManager.IMPORTANCE_MAX
        )
        // Light, vibration and sound are fixed once the system has created a channel, so changes
        // here reach only devices where this channel id does not exist yet.
        orderNotificationChannel.setLightColor(Color.RED)
        orderNotificationChannel.setDescription(UAirship.getApplicationContext().getString(R.string.notification_channel_desc_order))
        orderNotificationChannel.enableVibration(true)
        // Values alternate off and on in milliseconds: off 300, on 1000, then three more pairs of
        // off 500 and on 1000. That gives four one-second pulses lasting 5800 ms in total.
        orderNotificationChannel.setVibrationPattern(longArrayOf(300, 1000, 500, 1000, 500, 1000, 500, 1000))

        // Uses the android.resource scheme to point at raw resource partnernotif inside this app's
        // package.
        val orderNotificationSound: Uri =
                Uri.parse("android.resource://" + UAirship.getPackageName() + "/raw/partnernotif")
        orderNotificationChannel.setSound(orderNotificationSound)
        val orderChannelRegistry = airship.pushManager.notificationChannelRegistry
        // Adds the channel to Airship's registry under the id read from string resources.
        orderChannelRegistry.createNotificationChannel(orderNotificationChannel)

        // Built with the same settings as the order channel except for its id and name, so both
        // channels sound and vibrate alike.
        val generalNotificationChannel: NotificationChannelCompat = NotificationChannelCompat(
            UAirship.getApplicationContext().getString(R.string.notification_channel_id_general),
            UAirship.getApplicationContext().getString(R.string.notification_channel_name_general),
            NotificationManager.IMPORTANCE_MAX
        )
        generalNotificationChannel.setLightColor(Color.RED)
        generalNotificationChannel.setDescription(UAirship.getApplicationContext().getString(R.string.notification_channel_desc_order))
        generalNotificationChannel.enableVibration(true)
        generalNotificationChannel.setVibrationPattern(longArrayOf(300, 1000, 500, 1000, 500, 1000, 500, 1000))

        val generalNotificationSound: Uri =
                Uri.parse("android.resource://" + UAirship.getPackageName() + "/raw/partnernotif")
        generalNotificationChannel.setSound(generalNotificationSound)
        val generalChannelRegistry = airship.pushManager.notificationChannelRegistry
        generalChannelRegistry.createNotificationChannel(generalNotificationChannel)

        //Enable Airship Event Listener
        val airshipPushNotificationListener = AirshipEventListener()
        // A single listener instance receives push, token, notification and channel callbacks, so
        // it must implement all four listener types.
        airship.pushManager.addPushListener(airshipPushNotificationListener)
        airship.pushManager.addPushTokenListener(airshipPushNotificationListener)
        airship.pushManager.setNotificationListener(airshipPushNotificationListener)
        airship.channel.addChannelListener(airshipPushNotificationListener)
    }

    companion object
}
