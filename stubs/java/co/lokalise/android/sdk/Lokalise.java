// Stand-in for the Lokalise Android SDK: start-up with the SDK token and project id, kept in
// memory. No over-the-air translations are fetched here.
package co.lokalise.android.sdk;

import android.content.Context;

public final class Lokalise {
    private static Context appContext;
    private static String sdkToken;
    private static String projectId;

    private Lokalise() {
    }

    public static synchronized void init(Context context, String sdkToken, String projectId) {
        Lokalise.appContext = context.getApplicationContext();
        Lokalise.sdkToken = sdkToken;
        Lokalise.projectId = projectId;
    }
}
