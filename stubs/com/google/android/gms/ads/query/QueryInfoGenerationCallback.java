// Stand-in for Google Mobile Ads' QueryInfoGenerationCallback: called members only, no behaviour.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public abstract void onSuccess(QueryInfo queryInfo);

    public abstract void onFailure(String errorMessage);
}
