// Stand-in for the Freshchat Android SDK (customer chat): one instance per process that keeps its
// configuration, the push token and the chat pushes handed to it. No chat server is reached here.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Freshchat {
    private static final String TAG = "Freshchat";
    /** Data key that names who sent a push; Freshchat's own pushes name Freshchat there. */
    private static final String SOURCE_KEY = "source";
    private static final String SOURCE_PREFIX = "freshchat";

    private static Freshchat instance;

    private final Context context;
    private FreshchatConfig config;
    private String pushToken;
    private final List<Map<String, String>> receivedMessages = new ArrayList<>();

    private Freshchat(Context context) {
        this.context = context;
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat(context.getApplicationContext());
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
        Log.i(TAG, "init app " + config.getAppId());
    }

    public synchronized void setPushRegistrationToken(String token) {
        this.pushToken = token;
    }

    /** True when the push was sent by Freshchat, as its source data entry tells. */
    public static boolean isFreshchatNotification(RemoteMessage message) {
        String source = message.getData().get(SOURCE_KEY);
        return source != null && source.toLowerCase().startsWith(SOURCE_PREFIX);
    }

    /** Takes a Freshchat push into the chat's inbox of received messages. */
    public static void handleFcmMessage(Context context, RemoteMessage message) {
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.receivedMessages.add(new HashMap<>(message.getData()));
        }
        Log.i(TAG, "chat message received: " + message.getData());
    }
}
