// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): the app's config
// values kept in a local store (a private preference file) in two sets, the last fetched one and
// the active one that getString reads; a key in neither answers the string default "". No Remote
// Config backend is reachable here, so a fetch brings the fetched set held in the store, at most
// once per minimum fetch interval, and activating makes it the active set. Every Task returned is
// already complete.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final String FETCHED_FILE = "frc_standin_fetched";
    private static final String ACTIVE_FILE = "frc_standin_active";
    private static final String META_FILE = "frc_standin_metadata";
    private static final String LAST_FETCH_MILLIS = "last_fetch_millis";

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** One of the store's files, looked up at each use, as the app's own preferences are. */
    private SharedPreferences store(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The instance of the default FirebaseApp, which must be initialised. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public String getString(String key) {
        return store(ACTIVE_FILE).getString(key, DEFAULT_VALUE_FOR_STRING);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetches (unless the last fetch is younger than the interval), then activates; true if the active values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        SharedPreferences fetched = store(FETCHED_FILE);
        SharedPreferences active = store(ACTIVE_FILE);
        SharedPreferences metadata = store(META_FILE);
        long now = System.currentTimeMillis();
        long lastFetch = metadata.getLong(LAST_FETCH_MILLIS, 0L);
        if (lastFetch == 0L || now - lastFetch >= settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            metadata.edit().putLong(LAST_FETCH_MILLIS, now).commit();
        }
        Map<String, ?> fetchedValues = fetched.getAll();
        if (fetchedValues.equals(active.getAll())) {
            return Tasks.forResult(false);
        }
        SharedPreferences.Editor editor = active.edit().clear();
        for (Map.Entry<String, ?> entry : fetchedValues.entrySet()) {
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        editor.commit();
        return Tasks.forResult(true);
    }
}
