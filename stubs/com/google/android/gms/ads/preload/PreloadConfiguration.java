// Stand-in for Google Mobile Ads' preload.PreloadConfiguration.
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdRequest;

public final class PreloadConfiguration {
    public final String adUnitId;
    public final AdRequest request;

    public PreloadConfiguration(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        this.request = request;
    }

    /**
     * Offers no setBufferSize, unlike the SDK's builder.
     */
    public static final class Builder {
        private final String adUnitId;
        private AdRequest request;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setAdRequest(AdRequest request) {
            this.request = request;
            return this;
        }

        public PreloadConfiguration build() {
            return new PreloadConfiguration(adUnitId, request);
        }
    }
}
