// Stand-in for Play services' TaskCompletionSource: called members only, no behaviour.
package com.google.android.gms.tasks;

/**
 * Stores nothing: setResult and setException are empty and trySetResult is always false, whereas
 * the real source completes its task and returns true for the first result.
 */
public class TaskCompletionSource<TResult> {
    public void setResult(TResult result) {
    }

    public boolean trySetResult(TResult result) {
        return false;
    }

    public void setException(Exception exception) {
    }
}
