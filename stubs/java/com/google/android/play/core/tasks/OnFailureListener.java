// Stand-in for Play Core (com.google.android.play:core): the failure callback of a Play Core task.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
