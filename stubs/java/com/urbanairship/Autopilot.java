// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): Airship's automatic
// take-off. The app names its Autopilot subclass in the manifest meta-data
// "com.urbanairship.autopilot"; taking off asks it for the settings and tells it when Airship is
// ready.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Autopilot {
    private static final String AUTOPILOT_META_DATA = "com.urbanairship.autopilot";

    /** The settings to take off with; null takes off with default settings. */
    public AirshipConfigOptions createAirshipConfig(Context context) {
        return null;
    }

    /** Called once Airship has taken off. */
    public void onAirshipReady(UAirship airship) {
    }

    public static void automaticTakeOff(Application application) {
        automaticTakeOff(application, false);
    }

    public static void automaticTakeOff(Context context) {
        automaticTakeOff((Application) context.getApplicationContext(), false);
    }

    /** Takes off with the manifest's Autopilot, unless Airship has already taken off. */
    public static synchronized void automaticTakeOff(Application application, boolean earlyTakeOff) {
        if (UAirship.isFlying()) {
            return;
        }
        Autopilot autopilot = createAutopilot(application);
        AirshipConfigOptions options = autopilot == null ? null : autopilot.createAirshipConfig(application);
        if (options == null) {
            options = AirshipConfigOptions.newBuilder().build();
        }
        UAirship.takeOff(application, options, autopilot);
    }

    private static Autopilot createAutopilot(Application application) {
        String className;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            className = metaData == null ? null : metaData.getString(AUTOPILOT_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e, "Failed to read the Autopilot meta-data");
            return null;
        }
        if (className == null) {
            return null;
        }
        try {
            return (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Logger.error(e, "Unable to create Autopilot " + className);
            return null;
        }
    }
}
