// Stand-in for Play Core (com.google.android.play:core): the result of a Play Core call. The calls
// of this stand-in answer at once, so every task is created complete, with a result or a failure,
// and a listener added to it is called straight away.
package com.google.android.play.core.tasks;

public final class Task<ResultT> {
    private final ResultT result;
    private final Exception exception;

    private Task(ResultT result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    static <ResultT> Task<ResultT> forResult(ResultT result) {
        return new Task<>(result, null);
    }

    static <ResultT> Task<ResultT> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
