// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): listener for a new push
// token.
package com.urbanairship.push;

public interface PushTokenListener {
    void onPushTokenUpdated(String token);
}
