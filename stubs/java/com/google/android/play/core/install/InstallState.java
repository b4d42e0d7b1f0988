// Stand-in for Play Core (com.google.android.play:core): the progress of an update install, as
// reported to install listeners.
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
