// Stand-in for TopOn's ATAdInfo: the facts of a shown or loaded ad, as the SDK stand-in fills them.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public class ATAdInfo {
    private final double ecpm;
    private final int networkFirmId;
    private final String adsourceId;
    private final Map<String, Object> extInfoMap = new HashMap<>();

    public ATAdInfo(double ecpm, int networkFirmId, String adsourceId) {
        this.ecpm = ecpm;
        this.networkFirmId = networkFirmId;
        this.adsourceId = adsourceId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public String getEcpmPrecision() {
        return "exact";
    }

    public String getCurrency() {
        return "USD";
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }

    /** The ad's TopOn placement: the ad source id it was filled for. */
    public String getPlacementId() {
        return adsourceId;
    }

    /** 1 for a header-bidding source; the stand-in fills none. */
    public int isHeaderBiddingAdsource() {
        return 0;
    }
}
