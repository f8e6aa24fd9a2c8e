// Stand-in for a Play services class: called members only, no behaviour.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task<TResult> {
    /**
     * Never calls the listener, whereas a real Task calls it once the task succeeds.
     */
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return this;
    }
}
