/*
 * Receives AnyThink splash events for one TopOnSplashAdapter and one unit id. onAdLoaded works out
 * an eCPM and records it. It then refuses a unit already in TopOn's loadedIds set or an ad marked
 * custom admob; otherwise it adds the adapter's unit to that set, sets the price and hands the ad
 * to the adapter's load gate with a ReloadAction. Error callbacks parse the SDK's string code into
 * an int, and the show callback releases the gate before reporting. The adapter's clearCachedAd
 * removes the loadedIds entry added here.
 */
package app.ads;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.h.bt;
import com.anythink.network.admob.AdmobATSplashAdapter;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * AnyThink splash listener that reports load, show, click and dismiss events to the adapter.
 */
public final class TopOnSplashListener implements ATSplashExListener {
    public final TopOnSplashAdapter owner;
    /**
     * Fixed at construction, so the duplicate check uses the unit the splash ad was created with,
     * while the add uses the adapter's latest adUnitId.
     */
    public final String adUnitId;

    public TopOnSplashListener(TopOnSplashAdapter adapter, String adUnitId) {
        this.owner = adapter;
        this.adUnitId = adUnitId;
    }

    /**
     * Deeplink and download-confirm events take no action here.
     */
    @Override // com.anythink.splashad.api.ATSplashExListener
    public final void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean z) {
    }

    @Override // com.anythink.splashad.api.ATSplashExListener
    public final void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
    }

    @Override // com.anythink.splashad.api.ATSplashExListener
    public final void onAdClick(ATAdInfo aTAdInfo) {
        this.owner.handleClick();
    }

    @Override // com.anythink.splashad.api.ATSplashExListener
    public final void onAdDismiss(ATAdInfo aTAdInfo, ATSplashAdExtraInfo aTSplashAdExtraInfo) {
        this.owner.handleDismiss(false);
    }

    @Override // com.anythink.splashad.api.ATSplashExListener
    public final void onAdLoadTimeout() {
        // A load timeout only resets revenue and does not report a load failure.
        AdEventReporter.resetRevenue(this.owner);
    }

    @Override // com.anythink.splashad.api.ATSplashExListener
    public final void onNoAdError(AdError adError) {
        AdEventReporter.resetRevenue(this.owner);
        // Code 100 is used when the error is null, has no code, or its code is not an integer.
        int code = 100;
        if (adError != null) {
            try {
                String errorCode = adError.getCode();
                if (errorCode != null) {
                    // Example: code "4001" reports 4001; "no_fill" fails to parse, so 100 is kept.
                    code = Integer.parseInt(errorCode);
                }
            } catch (Exception ignored) {
            }
        }
        this.owner.onLoadFailed(code, adError != null ? adError.getDesc() : null);
    }

    @Override // com.anythink.splashad.api.ATSplashExListener
    public final void onAdLoaded(boolean z) {
        TopOnSplashAdapter splashAdapter = this.owner;
        // The ad is read from the adapter when the callback runs; after destroyAd it is null, so
        // no info is found and the load ends in the code 2 failure unless the duplicate check
        // fires first.
        ATSplashAd splashAd = splashAdapter.splashAd;
        ATAdStatusInfo statusInfo;
        ATAdInfo atTopAdInfo;
        if (splashAd != null && (statusInfo = splashAd.checkAdStatus()) != null) {
            atTopAdInfo = statusInfo.getATTopAdInfo();
        } else {
            atTopAdInfo = null;
        }
        double rawEcpm = 0.0d;
        double ecpm;
        if (atTopAdInfo != null) {
            // Example: a firm mapped to 3 with SDK eCPM 2.0 records rawEcpm 2.0 while ecpm is 0; a
            // raw firm id other than 2 then sets ecpm to 2.0 further down.
            rawEcpm = atTopAdInfo.getEcpm();
            // Only networks that map to 4 go through price recovery. Others start with ecpm 0
            // here.
            if (AdEcpmUtils.mapNetworkFirmId(atTopAdInfo.getNetworkFirmId()) != 4) {
                ecpm = 0.0d;
            } else {
                // Reads the AdMob unit group's price through reflection.
                try {
                    // Field names "a" and "M" belong to the ad library. Any failure here leaves 0
                    // and falls through to the fallbacks below.
                    Field reflectField = atTopAdInfo.getClass().getDeclaredField("a");
                    reflectField.setAccessible(true);
                    Object fieldValue = reflectField.get(atTopAdInfo);
                    if (fieldValue instanceof AdmobATSplashAdapter) {
                        bt unitGroupInfo = ((AdmobATSplashAdapter) fieldValue).getUnitGroupInfo();
                        if (unitGroupInfo != null) {
                            Field reflectField2 = unitGroupInfo.getClass().getDeclaredField("M");
                            reflectField2.setAccessible(true);
                            rawEcpm = reflectField2.getDouble(unitGroupInfo);
                        } else {
                            rawEcpm = 0.0d;
                        }
                    } else {
                        rawEcpm = 0.0d;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    rawEcpm = 0.0d;
                }
                // Fallback order: reflected price, then the adapter's bid price, then a lookup
                // by placement id. The !(x > 0) form also treats NaN as missing.
                if (!(rawEcpm > 0.0d)) {
                    // Example: reflection gives 0 and bidPrice is 8.0, so 8.0 is used; with
                    // bidPrice also 0, findAdPrice is asked with bounds 10.5 and 100.5.
                    rawEcpm = splashAdapter.bidPrice;
                    if (!(rawEcpm > 0.0d)) {
                        rawEcpm = AdEcpmUtils.findAdPrice(atTopAdInfo.getPlacementId(), 10.5d, 100.5d);
                    }
                }
                // In this branch ecpm and rawEcpm hold the same value.
                ecpm = rawEcpm;
            }
        } else {
            ecpm = rawEcpm;
        }
        // Recorded before the duplicate and custom checks, so it is set even when the load is
        // rejected.
        splashAdapter.setRawEcpm(rawEcpm);
        StoreRegistry registry = StoreRegistry.INSTANCE;
        AdAdapter store = registry.getStore(26);
        // A unit already in the loaded set of adapter 26 is reported as a second load and goes no
        // further.
        if ((store instanceof TopOnNetwork) && ((TopOnNetwork) store).loadedIds.contains(this.adUnitId)) {
            splashAdapter.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        if (atTopAdInfo != null) {
            Map extInfoMap = atTopAdInfo.getExtInfoMap();
            // String.valueOf turns a missing entry into "null", so only an explicit "admob" value
            // is rejected.
            if (String.valueOf(extInfoMap != null ? extInfoMap.get("custom") : null).equals("admob")) {
                // rejectCustom gets the request id before the failure is reported.
                splashAdapter.rejectCustom(splashAdapter.requestId);
                splashAdapter.onLoadFailed(3, "load failed custom");
                return;
            }
            AdAdapter loadedStore = registry.getStore(26);
            // Adds the unit id to the loaded set that the check above reads.
            if (loadedStore instanceof TopOnNetwork) {
                ((TopOnNetwork) loadedStore).loadedIds.add(splashAdapter.adUnitId);
            }
            // Firm id 2 keeps the ecpm computed above. All other firms use the SDK's reported
            // eCPM.
            if (atTopAdInfo.getNetworkFirmId() == 2) {
                // Example: firm id 2 with 12.0 recovered sets and passes 12.0; another firm with
                // SDK eCPM 3.0 sets and passes 3.0.
                splashAdapter.setEcpm(ecpm);
            } else {
                ecpm = atTopAdInfo.getEcpm();
                splashAdapter.setEcpm(atTopAdInfo.getEcpm());
            }
            ATSplashAd currentSplashAd = splashAdapter.splashAd;
            ReloadAction reloadAction = new ReloadAction(splashAdapter);
            // Passes the load to the gate together with a reload action that clears the cached ad.
            splashAdapter.loadGate.loadAd(this.adUnitId, splashAdapter.placementId, currentSplashAd, atTopAdInfo, splashAdapter.requestId, ecpm, splashAdapter, reloadAction);
            return;
        }
        // Reached only when there is no top ad info.
        splashAdapter.onLoadFailed(2, "load failed");
    }

    @Override // com.anythink.splashad.api.ATSplashExListener
    public final void onAdShow(ATAdInfo aTAdInfo) {
        // The gate is released before the show is reported.
        this.owner.loadGate.release();
        // Show confirmation is reported before the impression with the shown ad's eCPM info.
        this.owner.reportShowConfirmed();
        this.owner.reportImpression(AdEcpmUtils.toEcpmInfo(aTAdInfo));
    }
}
