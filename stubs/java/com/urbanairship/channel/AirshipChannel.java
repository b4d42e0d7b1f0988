// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): the device's Airship
// channel. Its id is made on this device (a random UUID) the first time Airship takes off and kept
// afterwards. The registration runs on the main thread after take-off, so listeners added when
// Airship is ready hear of it: onChannelCreated the first time, onChannelUpdated on later starts
// and on each update of the registration.
package com.urbanairship.channel;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirshipChannel {
    private static final String CHANNEL_ID_KEY = "channel_id";

    private final SharedPreferences store;
    private final List<AirshipChannelListener> listeners = new CopyOnWriteArrayList<>();

    public AirshipChannel(SharedPreferences store) {
        this.store = store;
        updateRegistration();
    }

    public void updateRegistration() {
        new Handler(Looper.getMainLooper()).post(this::register);
    }

    public void addChannelListener(AirshipChannelListener listener) {
        listeners.add(listener);
    }

    private void register() {
        String channelId = store.getString(CHANNEL_ID_KEY, null);
        if (channelId == null) {
            channelId = UUID.randomUUID().toString();
            store.edit().putString(CHANNEL_ID_KEY, channelId).apply();
            for (AirshipChannelListener listener : listeners) {
                listener.onChannelCreated(channelId);
            }
        } else {
            for (AirshipChannelListener listener : listeners) {
                listener.onChannelUpdated(channelId);
            }
        }
    }
}
