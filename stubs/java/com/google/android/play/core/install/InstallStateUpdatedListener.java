// Stand-in for Play Core (com.google.android.play:core): listener for the progress of an update
// install.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
