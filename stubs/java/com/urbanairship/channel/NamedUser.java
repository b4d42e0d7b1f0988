// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): the named user the
// device's channel belongs to, kept on the device.
package com.urbanairship.channel;

import android.content.SharedPreferences;

public class NamedUser {
    private static final String ID_KEY = "named_user_id";

    private final SharedPreferences store;

    public NamedUser(SharedPreferences store) {
        this.store = store;
    }

    public String getId() {
        return store.getString(ID_KEY, null);
    }

    /** Sets the id (trimmed); null or blank removes the named user. */
    public void setId(String id) {
        String trimmed = id == null ? null : id.trim();
        if (trimmed == null || trimmed.isEmpty()) {
            store.edit().remove(ID_KEY).apply();
        } else {
            store.edit().putString(ID_KEY, trimmed).apply();
        }
    }
}
