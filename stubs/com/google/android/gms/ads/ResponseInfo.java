// Stand-in for Google Mobile Ads' ResponseInfo: the loaded ad's source.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(String adSourceId) {
        this.loadedAdapterResponseInfo = new AdapterResponseInfo(adSourceId);
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
