// Stand-in for Google Mobile Ads' ResponseInfo: the loaded ad's source. It also carries the
// obfuscated field chain the app reads by reflection (zza -> superclass zza -> double g, see
// app.ads.PriceExtractor); the stand-in's value is 0, so the app stores no price from it.
package com.google.android.gms.ads;

/**
 * Holds only the loaded adapter's info, unlike the SDK's ResponseInfo, which also gives the
 * response id and every adapter response.
 */
public final class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo;
    private final Wrapper zza;

    public ResponseInfo(String adSourceId) {
        this(adSourceId, 0.0);
    }

    public ResponseInfo(String adSourceId, double value) {
        this.loadedAdapterResponseInfo = new AdapterResponseInfo(adSourceId);
        this.zza = new Wrapper(new Value(value));
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }

    static class WrapperBase {
        Object zza;
    }

    static final class Wrapper extends WrapperBase {
        Wrapper(Value value) {
            this.zza = value;
        }
    }

    static final class Value {
        final double g;

        Value(double g) {
            this.g = g;
        }
    }
}
