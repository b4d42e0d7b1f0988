// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): listener for received
// pushes.
package com.urbanairship.push;

public interface PushListener {
    void onPushReceived(PushMessage message, boolean notificationPosted);
}
