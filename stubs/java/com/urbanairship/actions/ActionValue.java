// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): the value of an action
// carried by a push, a JSON value.
package com.urbanairship.actions;

import org.json.JSONObject;

public class ActionValue {
    private final Object value;

    public ActionValue(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The value if it is a string, else null. */
    public String getString() {
        return value instanceof String ? (String) value : null;
    }

    /** The value as JSON text. */
    @Override
    public String toString() {
        if (value == null) return "null";
        if (value instanceof String) return JSONObject.quote((String) value);
        return value.toString();
    }
}
