package com.eldarel.partner.services

import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration as a2_2

class FCMService: FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Pass the message to Freshchat
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            println("Freshchat:handleFcmMessage: ")
            Freshchat.handleFcmMessage(applicationContext, remoteMessage)
        } else {
            println("Freshchat:handleAirship: ")
            // Every message Freshchat does not recognise goes here, so each message reaches
            // exactly one of the two handlers.
            a2_2.processMessageSync(applicationContext, remoteMessage)
        }
    }

    override fun onNewToken(newToken: String) {
        val msg = "onNewToken: $newToken"
        println(msg)
        // The refreshed token goes to a2_2.b first and then to Freshchat, so both receive every
        // new token.
        a2_2.processNewToken(applicationContext, newToken)
        // Pass the refreshed token to Freshchat.
        Freshchat.getInstance(applicationContext).setPushRegistrationToken(newToken)
    }
}
