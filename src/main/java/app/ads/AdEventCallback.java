package app.ads;

import app.model.AdItem;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the lifecycle events of an AdController and the setters for its settings. AdLoadController
 * calls onShowRequested as soon as a show is requested, before any show check.
 */
public interface AdEventCallback {
    /** The shown ad's price became known (its paid event). */
    public void onAdPaid(@NotNull AdController adBean);

    /** The ad loaded after its load had already failed or timed out. */
    public void onAdLoadedLate(@NotNull AdController adBean);

    public void onAdClosed(AdItem adInfo);

    public void onAdFailed(@NotNull AdController adBean, AdItem adInfo, int code, String message);

    public void onAdLoaded(@NotNull AdController adBean, AdItem adInfo);

    public void onShowFailed(AdItem adInfo);

    /** The impression. */
    public void onAdShown(@NotNull AdController adBean, AdItem adInfo);

    public void onShowRequested(@NotNull AdController adBean);

    public void reportCurrencyRevenue(double revenue, String currency);

    public void reportRevenue(double revenue);

    public void reportRevenueLevel(double revenue, int level);

    public void setAdInfo(String first, String second);

    public void setAdUnitId(String adUnitId);

    /** A code the network reports, such as the reward of a rewarded ad. */
    public void onCode(int code);

    public void setNetworkName(String networkName);

    public void setPlacementId(String placementId);

    public void setReady(boolean ready);

    public void setTestMode(boolean testMode);

    public void setTimeout(int timeout);
}
