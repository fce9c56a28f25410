/*
 * Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks), not the real
 * library: a task that is already complete, holding either its result or its exception.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Stand-in only: how the other stand-ins make their completed tasks. */
    public static <T> Task<T> completed(T result, Exception exception) {
        return new Task<>(result, exception);
    }

    /** Throws the task's exception when it is of the asked type. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /** The listener runs on the main thread, after the current work, as listeners of a finished task do. */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
