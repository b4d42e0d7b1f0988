// Stand-in for Play Core (com.google.android.play:core): the success callback of a Play Core task.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
