// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): the Airship instance of
// the app, made by take-off (see Autopilot). It keeps its state on this device (a private
// preference file: named user, channel id, push token, notification opt-in) and reaches no
// Airship server.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.NamedUser;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static final String STORE_NAME = "com.urbanairship.standin";

    private static volatile UAirship sharedAirship;
    private static volatile Application application;

    private final NamedUser namedUser;
    private final AirshipChannel channel;
    private final PushManager pushManager;

    private UAirship(Application app, AirshipConfigOptions options) {
        SharedPreferences store = app.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        this.namedUser = new NamedUser(store);
        this.channel = new AirshipChannel(store);
        this.pushManager = new PushManager(app, options, store);
    }

    static boolean isFlying() {
        return sharedAirship != null;
    }

    /** Makes the instance, then tells the autopilot (if any) that Airship is ready. */
    static synchronized void takeOff(Application app, AirshipConfigOptions options, Autopilot autopilot) {
        if (sharedAirship != null) {
            return;
        }
        application = app;
        UAirship airship = new UAirship(app, options);
        sharedAirship = airship;
        Logger.info("Airship taking off (" + (options.inProduction ? "production" : "development") + ")");
        if (autopilot != null) {
            autopilot.onAirshipReady(airship);
        }
    }

    public static UAirship shared() {
        UAirship airship = sharedAirship;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    public static Context getApplicationContext() {
        if (application == null) {
            throw new IllegalStateException("TakeOff must be called first.");
        }
        return application.getApplicationContext();
    }

    public static String getPackageName() {
        return getApplicationContext().getPackageName();
    }

    public NamedUser getNamedUser() {
        return namedUser;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
