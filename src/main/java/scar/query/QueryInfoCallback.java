/*
 * Receives the result of one query-info generation request. Success stores the query string in the
 * QueryStore's queryMap under adKey; failure stores the message in its errorMessage field. Both
 * paths then decrement group.a of the shared group under its lock and run group.b, if set, once
 * the count drops to zero or below. Both public fields must be set before a callback arrives.
 */
package scar.query;

import signals.SignalHolder;

import queries.QueryCollector;
import queries.QueryStore;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public String adKey;
    public SignalHolder signals;

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public final void onFailure(String errorMessage) {
        SignalHolder signalHolder = this.signals;
        ((QueryStore) signalHolder.store).errorMessage = errorMessage;
        com.unity3d.scar.adapter.common.a_2 group = (com.unity3d.scar.adapter.common.a_2) signalHolder.pendingGroup;
        // Mark this request as finished; run the completion task once none are pending
        synchronized (group) {
            // Locking on group makes decrement and check one step across concurrent callbacks;
            // e.g. from 2, the first call leaves 1 and returns, the second reaches 0 and runs the
            // task.
            if (--group.a <= 0) {
                QueryCollector.CompletionTask task = group.b;
                if (task != null) {
                    task.run();
                }
            }
        }
    }

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public final void onSuccess(QueryInfo queryInfo) {
        String query = queryInfo.getQuery();
        SignalHolder signalHolder = this.signals;
        ((QueryStore) signalHolder.store).queryMap.put(this.adKey, query);
        com.unity3d.scar.adapter.common.a_2 group = (com.unity3d.scar.adapter.common.a_2) signalHolder.pendingGroup;
        // Mark this request as finished; run the completion task once none are pending
        synchronized (group) {
            // Same countdown as onFailure, so successes and failures each count once.
            if (--group.a <= 0) {
                QueryCollector.CompletionTask task = group.b;
                if (task != null) {
                    task.run();
                }
            }
        }
    }
}
