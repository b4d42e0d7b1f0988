// Stand-in for Play Core (com.google.android.play:core): makers of complete tasks, for the
// stand-in's own calls.
package com.google.android.play.core.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return Task.forResult(result);
    }

    public static <ResultT> Task<ResultT> forException(Exception exception) {
        return Task.forException(exception);
    }
}
