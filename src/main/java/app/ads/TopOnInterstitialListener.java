/*
 * Turns AnyThink interstitial callbacks into calls on an InterstitialAdWrapper, and relays session
 * results to an AdRetryManager. On load it works out an eCPM and stores it on the wrapper. It then
 * rejects a unit already in TopOn's loadedIds set or an ad marked custom admob; otherwise it adds
 * the unit to that set, sets revenue and hands the ad to the wrapper's load gate. Failure
 * callbacks parse the SDK's string error code into an int before reporting. The loadedIds set in
 * registry store 26 ties this load path to the adapters that later remove the unit.
 */
package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.h.bt;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.admob.AdmobATInterstitialAdapter;

import app.events.AdRetryManager;
import session.AdSession;
import analytics.session.Callback;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * One class plays two roles, set by the constructor used. As an interstitial listener, target is
 * an InterstitialAdWrapper and key is its ad unit id. As a Callback, target is an AdSession
 * and key is an AdRetryManager. Calling a method of the other role throws ClassCastException.
 */
public final class TopOnInterstitialListener implements ATInterstitialListener, Callback {
    public final Object target;
    public final Object key;

    public TopOnInterstitialListener(AdRetryManager key, AdSession target) {
        this.key = key;
        this.target = target;
    }

    public TopOnInterstitialListener(InterstitialAdWrapper target, String key) {
        this.target = target;
        this.key = key;
    }

    @Override
    public void onInterstitialAdLoaded() {
        // In the interstitial role this is the ad unit id, used for the duplicate check and passed
        // to the load gate.
        Object unitKey = this.key;
        InterstitialAdWrapper wrapper = (InterstitialAdWrapper) this.target;
        ATInterstitial interstitial = wrapper.interstitial;
        ATAdStatusInfo readyStatusInfo;
        ATAdInfo adTopInfo;
        // With no interstitial or no status info, adTopInfo stays null. The eCPM is then stored as
        // 0 and the load ends in reportError(2, "load failed"), unless the second-load check fires
        // first.
        if (interstitial != null && (readyStatusInfo = interstitial.checkAdStatus()) != null) {
            adTopInfo = readyStatusInfo.getATTopAdInfo();
        } else {
            adTopInfo = null;
        }
        // eCpm ends up in the wrapper's ecpm; price goes to the load gate and, for firm id 2, to
        // revenue.
        double eCpm = 0.0d;
        double price;
        if (adTopInfo != null) {
            // Example: an ad mapped to 3 with SDK eCPM 1.2 stores eCpm 1.2 with price 0. Unless
            // its raw firm id is 2, price is later replaced by 1.2 before the gate.
            eCpm = adTopInfo.getEcpm();
            // Only networks that map to 4 get the reflected price. Other networks leave price at 0
            // here.
            if (AdEcpmUtils.mapNetworkFirmId(adTopInfo.getNetworkFirmId()) != 4) {
                price = 0.0d;
            } else {
                // Reads the unit group price of the AdMob adapter through reflection
                try {
                    // Any exception in this block is caught below and leaves eCpm at 0, so the
                    // fallbacks take over.
                    Field adapterField = adTopInfo.getClass().getDeclaredField("a");
                    adapterField.setAccessible(true);
                    Object adapter = adapterField.get(adTopInfo);
                    if (adapter instanceof AdmobATInterstitialAdapter) {
                        bt mUnitGroupInfo = ((AdmobATInterstitialAdapter) adapter).getUnitGroupInfo();
                        if (mUnitGroupInfo != null) {
                            Field mUnitGroupInfoEcpmField = mUnitGroupInfo.getClass().getDeclaredField("M");
                            mUnitGroupInfoEcpmField.setAccessible(true);
                            eCpm = mUnitGroupInfoEcpmField.getDouble(mUnitGroupInfo);
                        } else {
                            eCpm = 0.0d;
                        }
                    } else {
                        eCpm = 0.0d;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    eCpm = 0.0d;
                }
                // Fallback order for a non-positive price: the reflected value, then the wrapper's
                // stored ecpm, then findAdPrice with the placement id, 10.5 and 100.5.
                if (!(eCpm > 0.0d)) {
                    eCpm = wrapper.ecpm;
                    if (!(eCpm > 0.0d)) {
                        eCpm = AdEcpmUtils.findAdPrice(adTopInfo.getPlacementId(), 10.5d, 100.5d);
                    }
                }
                // In this branch price always equals the final eCpm.
                price = eCpm;
            }
        } else {
            price = eCpm;
        }
        // The eCPM is stored even when the load is rejected below.
        wrapper.setEcpm(eCpm);
        StoreRegistry manager = StoreRegistry.INSTANCE;
        // Store 26 is read twice, before and after the custom check. Each read is type-checked, so
        // a store of another type skips both the duplicate check and the marking.
        AdAdapter adBase = manager.getStore(26);
        if (adBase instanceof TopOnNetwork) {
            TopOnNetwork bannerCache = (TopOnNetwork) adBase;
            String adUnitId = (String) unitKey;
            // A unit already marked as loading in the TopOnNetwork rejects this callback with
            // -10009.
            if (bannerCache.loadedIds.contains(adUnitId)) {
                wrapper.reportError(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        if (adTopInfo != null) {
            Map atExtraInfoMap = adTopInfo.getExtInfoMap();
            // String.valueOf turns a missing map or entry into "null", so only the exact value
            // "admob" takes this branch.
            if (String.valueOf(atExtraInfoMap != null ? atExtraInfoMap.get("custom") : null).equals("admob")) {
                // trackAdSource runs with the wrapper's request id before the failure is reported.
                wrapper.trackAdSource(wrapper.requestId);
                wrapper.reportError(3, "load failed custom");
                return;
            }
            AdAdapter adBase2 = manager.getStore(26);
            if (adBase2 instanceof TopOnNetwork) {
                TopOnNetwork bannerCache = (TopOnNetwork) adBase2;
                // Marks the wrapper's unit as loading. removeLoadingPlacement clears the
                // mark.
                bannerCache.loadedIds.add(wrapper.adUnitId);
            }
            // Firm id 2 keeps the price worked out above. Every other network uses the ad info's
            // own eCPM as both price and revenue.
            if (adTopInfo.getNetworkFirmId() == 2) {
                // Example: firm id 2 with 15.0 recovered above sets revenue 15.0 and passes 15.0
                // to the gate.
                wrapper.setRevenue(price);
            } else {
                price = adTopInfo.getEcpm();
                wrapper.setRevenue(adTopInfo.getEcpm());
            }
            // The unit key, not wrapper.adUnitId, is passed as the unit id, together with the
            // wrapper's placement id, interstitial and request id.
            wrapper.loadGate.loadAd((String) unitKey, wrapper.placementId, wrapper.interstitial, adTopInfo, wrapper.requestId, price, wrapper, new UpdateAction(wrapper));
            return;
        }
        wrapper.reportError(2, "load failed");
    }

    @Override
    public void onInterstitialAdLoadFail(AdError atAdError) {
        InterstitialAdapterBase controller = (InterstitialAdWrapper) this.target;
        // Revenue is reset before the error report.
        InterstitialAdapterBase.resetRevenue(controller);
        // 100 is used when the error is null, has no code, or has a code that is not an integer.
        int errorCode = 100;
        if (atAdError != null) {
            try {
                String code = atAdError.getCode();
                if (code != null) {
                    // Example: code "4001" reports 4001; "abc" throws NumberFormatException, which
                    // is caught, so 100 is kept.
                    errorCode = Integer.parseInt(code);
                }
            } catch (Exception e) {
            }
        }
        // A null error passes a null description.
        controller.reportError(errorCode, atAdError != null ? atAdError.getDesc() : null);
    }

    @Override
    public void onInterstitialAdVideoError(AdError atAdError) {
        // Parses the code the same way as onInterstitialAdLoadFail, but reports a failure and
        // leaves revenue untouched.
        int errorCode = 100;
        if (atAdError != null) {
            try {
                String code = atAdError.getCode();
                if (code != null) {
                    errorCode = Integer.parseInt(code);
                }
            } catch (Exception e) {
            }
        }
        String desc = atAdError != null ? atAdError.getDesc() : null;
        ((InterstitialAdWrapper) this.target).reportFailure(errorCode, desc);
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        ((InterstitialAdWrapper) this.target).onClicked();
    }

    /**
     * onClosed always gets false from this callback.
     */
    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        ((InterstitialAdWrapper) this.target).onClosed(false);
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        InterstitialAdWrapper wrapper = (InterstitialAdWrapper) this.target;
        // The load gate is released first, then the ad is marked shown and its eCPM info reported.
        wrapper.loadGate.release();
        wrapper.markShown();
        wrapper.reportAdInfo(AdEcpmUtils.toEcpmInfo(atAdInfo));
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
    }

    @Override
    public void onResult(boolean state) {
        // onResult ignores state and always dispatches false. onComplete dispatches true.
        AdSession session = (AdSession) this.target;
        ((AdRetryManager) this.key).dispatch(session, false);
    }

    @Override
    public void onComplete() {
        AdSession session = (AdSession) this.target;
        ((AdRetryManager) this.key).dispatch(session, true);
    }
}
