// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): push handling on the
// device. A push handed in (by IncomingPushRunnable) is shown as a notification when it has
// an alert and the user has notifications on, then given to the push listeners, then the
// notification listener hears that it was posted. A new push token is kept and given to the token
// listeners. Opening or dismissing a notification is not reported here. The update-registration
// job (sent when the provider has a new token) has the channel registered again.
package com.urbanairship.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.job.JobInfo;
import com.urbanairship.push.notifications.NotificationChannelRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class PushManager {
    /** Where push providers hand in their pushes. */
    public static final ExecutorService PUSH_EXECUTOR = Executors.newCachedThreadPool();
    private static final String ACTION_UPDATE_PUSH_REGISTRATION = "ACTION_UPDATE_PUSH_REGISTRATION";

    private static final String NOTIFICATIONS_ENABLED_KEY = "user_notifications_enabled";
    private static final String PUSH_TOKEN_KEY = "push_token";
    private static final String DEFAULT_CHANNEL_ID = "com.urbanairship.default";

    private final Context context;
    private final AirshipConfigOptions options;
    private final SharedPreferences store;
    private final NotificationChannelRegistry notificationChannelRegistry;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final List<PushTokenListener> pushTokenListeners = new CopyOnWriteArrayList<>();
    private volatile NotificationListener notificationListener;
    private final AtomicInteger nextNotificationId = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    public PushManager(Context context, AirshipConfigOptions options, SharedPreferences store) {
        this.context = context.getApplicationContext();
        this.options = options;
        this.store = store;
        this.notificationChannelRegistry = new NotificationChannelRegistry(context);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        store.edit().putBoolean(NOTIFICATIONS_ENABLED_KEY, enabled).apply();
    }

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void addPushTokenListener(PushTokenListener listener) {
        pushTokenListeners.add(listener);
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    public NotificationChannelRegistry getNotificationChannelRegistry() {
        return notificationChannelRegistry;
    }

    /** Handles a received push, on the caller's thread. */
    public void deliverPush(PushMessage message) {
        NotificationInfo info = null;
        String alert = message.getAlert();
        if (store.getBoolean(NOTIFICATIONS_ENABLED_KEY, false) && alert != null && !alert.isEmpty()) {
            info = postNotification(message);
        }
        for (PushListener listener : pushListeners) {
            listener.onPushReceived(message, info != null);
        }
        NotificationListener listener = notificationListener;
        if (info != null && listener != null) {
            listener.onNotificationPosted(info);
        }
    }

    /** Keeps a new push token and tells the token listeners when it changed. */
    public void onPushTokenRefreshed(String token) {
        if (token == null || token.equals(store.getString(PUSH_TOKEN_KEY, null))) {
            return;
        }
        store.edit().putString(PUSH_TOKEN_KEY, token).apply();
        for (PushTokenListener listener : pushTokenListeners) {
            listener.onPushTokenUpdated(token);
        }
    }

    /** Runs a job dispatched to this component. */
    public void onPerformJob(JobInfo jobInfo) {
        if (ACTION_UPDATE_PUSH_REGISTRATION.equals(jobInfo.getAction())) {
            UAirship.shared().getChannel().updateRegistration();
        }
    }

    private NotificationInfo postNotification(PushMessage message) {
        String channelId = message.getExtra(PushMessage.EXTRA_NOTIFICATION_CHANNEL);
        if (channelId == null || channelId.isEmpty()) {
            channelId = options.notificationChannel;
        }
        channelId = existingChannel(channelId);

        int icon = options.notificationIcon != 0 ? options.notificationIcon : context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getAlert())
                .setSubText(message.getSummary())
                .setColor(options.notificationAccentColor)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        int id = nextNotificationId.incrementAndGet();
        String tag = message.getCanonicalPushId();
        NotificationManagerCompat.from(context).notify(tag, id, builder.build());
        return new NotificationInfo(message, id, tag);
    }

    /** The channel if the system has it (or the API has no channels), else the default channel, made if needed. */
    private String existingChannel(String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return channelId == null ? DEFAULT_CHANNEL_ID : channelId;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (channelId != null && manager.getNotificationChannel(channelId) != null) {
            return channelId;
        }
        if (manager.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(
                    new NotificationChannel(DEFAULT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        return DEFAULT_CHANNEL_ID;
    }
}
