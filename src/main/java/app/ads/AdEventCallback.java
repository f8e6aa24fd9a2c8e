package app.ads;

import app.model.AdItem;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the lifecycle events of an AdController and the setters for its settings. AdLoadController
 * calls onAdShown as soon as a show is requested, before any show check.
 */
public interface AdEventCallback {
    public void onAdClicked(@NotNull AdController adBean);

    public void onAdClosed(@NotNull AdController adBean);

    public void onAdExpired(AdItem adInfo);

    public void onAdFailed(@NotNull AdController adBean, AdItem adInfo, int code, String message);

    public void onAdLoaded(@NotNull AdController adBean, AdItem adInfo);

    public void onAdRequested(AdItem adInfo);

    public void onAdRewarded(@NotNull AdController adBean, AdItem adInfo);

    public void onAdShown(@NotNull AdController adBean);

    public void reportCurrencyRevenue(double revenue, String currency);

    public void reportRevenue(double revenue);

    public void reportRevenueLevel(double revenue, int level);

    public void setAdInfo(String first, String second);

    public void setAdUnitId(String adUnitId);

    public void setMaxRetries(int maxRetries);

    public void setNetworkName(String networkName);

    public void setPlacementId(String placementId);

    public void setReady(boolean ready);

    public void setTestMode(boolean testMode);

    public void setTimeout(int timeout);
}
