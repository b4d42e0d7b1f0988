// Stand-in for Play Core (com.google.android.play:core): what the store says about an update of
// the app.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int availableVersionCode;
    private final int updateAvailability;
    private final boolean flexibleAllowed;
    private final boolean immediateAllowed;

    AppUpdateInfo(int availableVersionCode, int updateAvailability, boolean flexibleAllowed,
                  boolean immediateAllowed) {
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.flexibleAllowed = flexibleAllowed;
        this.immediateAllowed = immediateAllowed;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    /** 1 when no update is available, 2 when one is. */
    public int updateAvailability() {
        return updateAvailability;
    }

    /** appUpdateType: 0 flexible, 1 immediate. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        if (appUpdateType == AppUpdateManager.FLEXIBLE) return flexibleAllowed;
        if (appUpdateType == AppUpdateManager.IMMEDIATE) return immediateAllowed;
        return false;
    }
}
