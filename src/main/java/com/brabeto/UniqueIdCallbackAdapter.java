/*
 * Adapts AdIdProvider's result callback to an IUniqueIdCallback by passing each received id, with
 * the wrapped callback, to UniqueIdUtil.deliverUniqueId.
 */
package com.brabeto;

import identity.AdIdProvider;

public final class UniqueIdCallbackAdapter implements AdIdProvider.ResultCallback {
    public final IUniqueIdCallback callback;

    public UniqueIdCallbackAdapter(IUniqueIdCallback cb) {
        this.callback = cb;
    }

    @Override
    public final void onResult(String uid) {
        UniqueIdUtil.deliverUniqueId(callback, uid);
    }
}
