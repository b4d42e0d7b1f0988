// Stand-in for Play Core (com.google.android.play:core): in-app updates. There is no store on this
// machine, so the installed version is the newest: the update info says no update is available,
// no update flow starts, and no install ever reports progress to the registered listeners.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AppUpdateManager {
    static final int FLEXIBLE = 0;
    static final int IMMEDIATE = 1;
    private static final int UPDATE_NOT_AVAILABLE = 1;
    private static final int UPDATE_AVAILABLE = 2;

    private final Context context;
    private final Set<InstallStateUpdatedListener> listeners = new CopyOnWriteArraySet<>();

    AppUpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The newest version the store offers, which here is the installed one. */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(installedVersionCode(), UPDATE_NOT_AVAILABLE, false, false));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** Installs a downloaded flexible update; fails, as none is ever downloaded here. */
    public Task<Void> completeUpdate() {
        return Tasks.forException(new IllegalStateException("No downloaded update to install"));
    }

    /** Starts the update flow if the info offers an update of that type; false otherwise. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                            Activity activity, int requestCode) {
        if (appUpdateInfo.updateAvailability() != UPDATE_AVAILABLE
                || !appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        // An offered update would need the store's own screen, which does not exist here.
        return false;
    }

    @SuppressWarnings("deprecation")
    private int installedVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
