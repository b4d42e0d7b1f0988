// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): a push as received,
// read from its data entries (Airship's payload keys).
package com.urbanairship.push;

import android.os.Bundle;

import com.urbanairship.actions.ActionValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushMessage {
    /**
     * These keys are package-private in this stub, so only this package can read them, while
     * Airship's PushMessage declares them as public constants that apps use to read a push's data.
     */
    static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    static final String EXTRA_TITLE = "com.urbanairship.title";
    static final String EXTRA_SUMMARY = "com.urbanairship.summary";
    static final String EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID";
    static final String EXTRA_CANONICAL_PUSH_ID = "com.urbanairship.push.CANONICAL_PUSH_ID";
    static final String EXTRA_ACTIONS = "com.urbanairship.actions";
    static final String EXTRA_NOTIFICATION_CHANNEL = "com.urbanairship.notification_channel";

    private final Map<String, String> data;

    public PushMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public String getAlert() {
        return data.get(EXTRA_ALERT);
    }

    public String getTitle() {
        return data.get(EXTRA_TITLE);
    }

    public String getSummary() {
        return data.get(EXTRA_SUMMARY);
    }

    public String getSendId() {
        return data.get(EXTRA_SEND_ID);
    }

    public String getCanonicalPushId() {
        return data.get(EXTRA_CANONICAL_PUSH_ID);
    }

    public String getExtra(String key) {
        return data.get(key);
    }

    /** All data entries of the push. */
    public Bundle getPushBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /** The actions of the push (a JSON object under the actions key), by action name. */
    public Map<String, ActionValue> getActions() {
        Map<String, ActionValue> actions = new HashMap<>();
        String json = data.get(EXTRA_ACTIONS);
        if (json == null || json.isEmpty()) {
            return actions;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String name = keys.next();
                actions.put(name, new ActionValue(object.get(name)));
            }
        } catch (JSONException e) {
            com.urbanairship.Logger.error(e, "Unable to parse the actions of a push");
        }
        return actions;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
