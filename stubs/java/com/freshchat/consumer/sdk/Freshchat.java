// Stand-in for the Freshchat Android SDK (customer chat): one instance per process that tells
// Freshchat's pushes from others and logs what it is handed. No chat server is reached here, so the
// push token is taken and dropped.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

public class Freshchat {
    private static final String TAG = "Freshchat";
    /** Data key that names who sent a push; Freshchat's own pushes name Freshchat there. */
    private static final String SOURCE_KEY = "source";
    private static final String SOURCE_PREFIX = "freshchat";

    private static Freshchat instance;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        Log.i(TAG, "init app " + config.getAppId());
    }

    public void setPushRegistrationToken(String token) {
    }

    /** True when the push was sent by Freshchat, as its source data entry tells. */
    public static boolean isFreshchatNotification(RemoteMessage message) {
        String source = message.getData().get(SOURCE_KEY);
        return source != null && source.toLowerCase().startsWith(SOURCE_PREFIX);
    }

    /** Takes a Freshchat push for the chat. */
    public static void handleFcmMessage(Context context, RemoteMessage message) {
        Log.i(TAG, "chat message received: " + message.getData());
    }
}
