// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): argument checks.
package com.urbanairship.util;

public final class Checks {
    private Checks() {
    }

    /** Throws IllegalArgumentException with the message when the object is null. */
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
