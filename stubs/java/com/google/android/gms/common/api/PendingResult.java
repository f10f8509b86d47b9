// Stand-in for Google sign-in: only what this SDK calls.
package com.google.android.gms.common.api;

/** A result that is already there: the callback runs at once. */
public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
