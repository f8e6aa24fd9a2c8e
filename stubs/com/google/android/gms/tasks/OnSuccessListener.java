// Stand-in for a Play services class: called members only, no behaviour.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
