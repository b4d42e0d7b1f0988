// Stand-in for the Lokalise Android SDK: the context wrapper an activity attaches so its strings
// come through Lokalise. No translation bundle is downloaded here, so the wrapped context answers
// with the app's own resources.
package co.lokalise.android.sdk.core;

import android.content.Context;
import android.content.ContextWrapper;

public class LokaliseContextWrapper extends ContextWrapper {
    private LokaliseContextWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context base) {
        return new LokaliseContextWrapper(base);
    }
}
