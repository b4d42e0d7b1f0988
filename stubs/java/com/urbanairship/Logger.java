// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): the SDK's log, written
// to the Android log.
package com.urbanairship;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Airship";

    private Logger() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable t, String message) {
        Log.e(TAG, message, t);
    }
}
