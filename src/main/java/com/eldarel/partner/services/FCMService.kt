package com.eldarel.partner.services

import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration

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
            AirshipFirebaseIntegration.processMessageSync(applicationContext, remoteMessage)
        }
    }

    override fun onNewToken(newToken: String) {
        val msg = "onNewToken: $newToken"
        println(msg)
        // The refreshed token goes to AirshipFirebaseIntegration first and then to Freshchat, so both
        // receive every new token.
        AirshipFirebaseIntegration.processNewToken(applicationContext, newToken)
        // Pass the refreshed token to Freshchat.
        Freshchat.getInstance(applicationContext).setPushRegistrationToken(newToken)
    }
}
