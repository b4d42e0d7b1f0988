// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-fcm): hands Firebase messages
// and tokens to Airship, taking off first if Airship has not yet.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.urbanairship.push.IncomingPushRunnable;
import com.urbanairship.push.PushMessage;

public final class AirshipFirebaseIntegration {
    private AirshipFirebaseIntegration() {
    }

    /** Handles the message as an Airship push; returns when it has been handled. */
    public static void processMessageSync(Context context, RemoteMessage message) {
        new IncomingPushRunnable.Builder(context).setMessage(new PushMessage(message.getData()))
                .setProviderClass(FcmPushProvider.class.toString()).build().run();
    }

    public static void processNewToken(Context context, String token) {
        Autopilot.automaticTakeOff(context);
        UAirship.shared().getPushManager().onPushTokenRefreshed(token);
    }
}
