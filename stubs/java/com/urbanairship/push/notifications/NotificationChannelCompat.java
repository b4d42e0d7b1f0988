// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): a notification channel
// described on any API level, turned into a system channel on Android 8 and later.
package com.urbanairship.push.notifications;

import android.app.NotificationChannel;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class NotificationChannelCompat {
    private final String id;
    private final CharSequence name;
    private final int importance;
    private String description;
    private int lightColor;
    private boolean vibrationEnabled;
    private long[] vibrationPattern;
    private Uri sound;

    public NotificationChannelCompat(String id, CharSequence name, int importance) {
        this.id = id;
        this.name = name;
        this.importance = importance;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLightColor(int argb) {
        this.lightColor = argb;
    }

    public void enableVibration(boolean vibration) {
        this.vibrationEnabled = vibration;
    }

    public void setVibrationPattern(long[] vibrationPattern) {
        this.vibrationPattern = vibrationPattern;
    }

    public void setSound(Uri sound) {
        this.sound = sound;
    }

    String getId() {
        return id;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    NotificationChannel toNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setDescription(description);
        channel.setLightColor(lightColor);
        channel.enableVibration(vibrationEnabled);
        channel.setVibrationPattern(vibrationPattern);
        // A sound that was never set stays null here, and setSound(null, null) gives a silent
        // system channel, while Airship's class starts with the default notification sound.
        channel.setSound(sound, null);
        return channel;
    }
}
