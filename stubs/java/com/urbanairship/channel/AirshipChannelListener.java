// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): listener for the
// device's Airship channel.
package com.urbanairship.channel;

public interface AirshipChannelListener {
    void onChannelCreated(String channelId);

    void onChannelUpdated(String channelId);
}
