// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): creates notification
// channels. On Android 8 and later they become system channels; every channel is also kept here by
// id.
package com.urbanairship.push.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationChannelRegistry {
    private final Context context;
    private final Map<String, NotificationChannelCompat> channels = new ConcurrentHashMap<>();

    public NotificationChannelRegistry(Context context) {
        this.context = context.getApplicationContext();
    }

    public void createNotificationChannel(NotificationChannelCompat channel) {
        channels.put(channel.getId(), channel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel.toNotificationChannel());
            }
        }
    }
}
