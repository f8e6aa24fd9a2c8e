/*
 * Runs one of several deferred background jobs chosen by kind, most of them single static calls on
 * target. Kind 1 carries the real logic. It reads the installation entry while holding a shared
 * in-process mutex and a cross-process lock. It then registers or refreshes the entry outside
 * those locks and writes the result back under the same pair of locks. Finally it notifies id
 * listeners, caches the id and reports success or failure. The second constructor fixes kind to 5
 * for a GraphRequest callback and does not keep its two long arguments.
 */
package app.dispatch;

import android.text.TextUtils;

import com.facebook.GraphRequest;
import com.inmobi.media.b7;
import com.tradplus.ads.base.network.BaseHttpRequest;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import core.AppContextHolder;

import installations.InstallationException;
import installations.InstallationService;

import java.io.IOException;
import java.util.Iterator;

import listeners.IdListener;

import locks.ProcessLock;

import store.InstallationEntry;
import store.InstallationStore;

/** Runs one of several posted background tasks, chosen by {@code kind}. */
public final class BackgroundTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public BackgroundTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * current and max are not stored; only target is kept, and kind is forced to 5 so that run()
     * takes the default branch.
     */
    public BackgroundTaskRunnable(GraphRequest.b_2 target, long current, long max) {
        this.kind = 5;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: b7.b((b7) target); break;
            case 1: {
                // Registers or refreshes the stored installation and notifies listeners of the result.
                InstallationService service = (InstallationService) target;
                // The same static lock guards both the read and the write, so two threads in this
                // process cannot interleave their store access. The register or refresh call
                // between them runs without that lock.
                Object updateMutex = InstallationService.lock;
                InstallationEntry snapshot;
                synchronized (updateMutex) {
                    AppContextHolder app = service.app;
                    app.checkActive();
                    // ProcessLock adds exclusion across processes. When acquire returns null, the
                    // read goes ahead under the in-process mutex alone.
                    ProcessLock processLock = ProcessLock.acquire(app.context);
                    try {
                        snapshot = service.store.read();
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                InstallationEntry next;
                try {
                    // Any status other than REGISTER_ERROR or UNREGISTERED is refreshed only when
                    // expired, and an unexpired entry ends the task with no write and no
                    // callbacks. The two listed statuses go through a fresh registration instead.
                    if (snapshot.getStatus() != InstallationStore.Status.REGISTER_ERROR
                            && snapshot.getStatus() != InstallationStore.Status.UNREGISTERED) {
                        if (!service.expiryChecker.isExpired(snapshot)) {
                            return;
                        }
                        next = service.refreshToken(snapshot);
                    } else {
                        next = service.register(snapshot);
                    }
                } catch (InstallationException e2) {
                    // A failed register or refresh is reported and nothing is written, so the
                    // stored entry stays as it was read.
                    service.notifyFailure(e2);
                    return;
                }
                synchronized (updateMutex) {
                    AppContextHolder app = service.app;
                    app.checkActive();
                    ProcessLock processLock = ProcessLock.acquire(app.context);
                    try {
                        service.store.write(next);
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                synchronized (service) {
                    // Listeners are told of a change only when the new id differs from the one
                    // read earlier; TextUtils.equals treats two nulls as equal.
                    if (!service.idListeners.isEmpty() && !TextUtils.equals(snapshot.id, next.id)) {
                        Iterator<IdListener> it = service.idListeners.iterator();
                        while (it.hasNext()) {
                            it.next().onIdChanged();
                        }
                    }
                }
                // Only a REGISTERED result updates cachedId, and any other status leaves the
                // previous cached value in place.
                if (next.getStatus() == InstallationStore.Status.REGISTERED) {
                    String nextId = next.id;
                    synchronized (service) {
                        service.cachedId = nextId;
                    }
                }
                boolean registerError = next.getStatus() == InstallationStore.Status.REGISTER_ERROR;
                if (registerError) {
                    service.notifyFailure(new InstallationException());
                    return;
                }
                // A result of NOT_GENERATED or ATTEMPT_MIGRATION is reported as an IOException
                // asking for a retry, even though that entry has already been written to the
                // store. Every other non-error status is reported as success.
                boolean notGenerated = next.status == InstallationStore.Status.NOT_GENERATED
                        || next.status == InstallationStore.Status.ATTEMPT_MIGRATION;
                if (notGenerated) {
                    service.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    service.notifySuccess(next);
                }
                return;
            }
            case 2: com.applovin.impl.sdk.k_2.k((com.applovin.impl.sdk.k_2) target); break;
            case 3: BaseHttpRequest.a((BaseHttpRequest) target); break;
            case 4: AnalyticsClient.a((VungleThreadPoolExecutor) target); break;
            // target is stored as a GraphRequest.b_2 and must also be a GraphRequest.e_2 for b()
            // to be called; otherwise the cast throws.
            default: ((GraphRequest.e_2) (GraphRequest.b_2) target).b(); break;
        }
    }
}
