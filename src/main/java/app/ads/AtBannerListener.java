/*
 * Turns banner SDK callbacks into calls on one AnythinkBannerPlatform for a fixed ad unit id.
 * Refresh and show report dismissal and then eCPM info, failures turn the SDK error code into an
 * int, and close reports not shown. The load callback carries most of the logic: it picks a price
 * for the top-ranked ad and reports revenue. It then rejects a unit already in store 26's
 * loadedIds or an ad tagged custom "admob", records the platform's adId, reports the price and
 * hands everything to the platform's loadGate, which onBannerShow later releases.
 */
package app.ads;

import android.content.Context;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.h.bt;
import com.anythink.network.admob.AdmobATBannerAdapter;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 横幅广告生命周期回调
 */
public final class AtBannerListener implements ATBannerExListener {

    public final AnythinkBannerPlatform owner;
    public final String adUnitId;

    public AtBannerListener(AnythinkBannerPlatform bannerPlatform, String str) {
        this.owner = bannerPlatform;
        this.adUnitId = str;
    }

    @Override // com.anythink.banner.api.ATBannerExListener
    public final void onBannerAutoRefreshFail(AdError adError) {
    }

    /**
     * reportDismissed comes before the new ad's eCPM info, the same order onBannerShow uses.
     */
    @Override // com.anythink.banner.api.ATBannerExListener
    public final void onBannerAutoRefreshed(ATAdInfo aTAdInfo) {
        owner.reportDismissed();
        owner.reportAdInfo(AdEcpmUtils.toEcpmInfo(aTAdInfo));
    }

    @Override // com.anythink.banner.api.ATBannerExListener
    public final void onBannerClicked(ATAdInfo aTAdInfo) {
        owner.notifyClicked();
    }

    @Override // com.anythink.banner.api.ATBannerExListener
    public final void onBannerClose(ATAdInfo aTAdInfo) {
        owner.reportShown(false);
    }

    @Override // com.anythink.banner.api.ATBannerExListener
    public final void onBannerFailed(AdError adError) {
        AdEventReporter.resetRevenue(owner);
        // The code defaults to 100 when the error is null, its code is null, or the code is not an
        // integer; e.g. "2001" gives 2001 while "E12" gives 100.
        int errorCode = 100;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    errorCode = Integer.parseInt(code);
                }
            } catch (Exception ex) {
            }
        }
        owner.reportError(errorCode, adError != null ? adError.getDesc() : null);
    }

    @Override // com.anythink.banner.api.ATBannerExListener
    public final void onBannerLoaded() {
        AnythinkBannerPlatform bannerPlatform = owner;
        ATBannerView aTBannerView = bannerPlatform.bannerView;
        // With no banner view or no status info, topAdInfo ends up null and both prices stay 0.0.
        ATAdStatusInfo checkAdStatus = aTBannerView != null ? aTBannerView.checkAdStatus() : null;
        ATAdInfo topAdInfo = checkAdStatus != null ? checkAdStatus.getATTopAdInfo() : null;

        double adNetworkPrice = 0.0;
        double topPrice;
        if (topAdInfo != null) {
            adNetworkPrice = topAdInfo.getEcpm();
            int mapNetworkFirmId = AdEcpmUtils.mapNetworkFirmId(topAdInfo.getNetworkFirmId());
            // Only a mapped firm id of 4 runs the price lookup below; any other firm gets topPrice
            // 0.0 while adNetworkPrice keeps the ad's eCPM.
            if (mapNetworkFirmId != 4) {
                topPrice = 0.0;
            } else {
                // AdMob 的实际价格只能通过反射从内部字段读取
                try {
                    // Reads the private field "a" of the ad info and, if it holds an
                    // AdmobATBannerAdapter, the double field "M" of its unit group info; any
                    // failure on the way, including a missing field, is caught and leaves 0.0.
                    Field declaredField = topAdInfo.getClass().getDeclaredField("a");
                    declaredField.setAccessible(true);
                    Object obj = declaredField.get(topAdInfo);
                    if (obj instanceof AdmobATBannerAdapter) {
                        bt unitGroupInfo = ((AdmobATBannerAdapter) obj).getUnitGroupInfo();
                        if (unitGroupInfo != null) {
                            Field declaredField2 = unitGroupInfo.getClass().getDeclaredField("M");
                            declaredField2.setAccessible(true);
                            adNetworkPrice = declaredField2.getDouble(unitGroupInfo);
                        } else {
                            adNetworkPrice = 0.0;
                        }
                    } else {
                        adNetworkPrice = 0.0;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    adNetworkPrice = 0.0;
                }
                // Fallback order when no positive value was read: the platform's stored ecpm, then
                // AdEcpmUtils.findAdPrice for the placement with bounds 2.5 and 20.5. The negated
                // comparison also treats NaN as not positive.
                if (!(adNetworkPrice > 0.0)) {
                    adNetworkPrice = bannerPlatform.ecpm;
                    if (!(adNetworkPrice > 0.0)) {
                        adNetworkPrice = AdEcpmUtils.findAdPrice(topAdInfo.getPlacementId(), 2.5d, 20.5d);
                    }
                }
                topPrice = adNetworkPrice;
            }
        } else {
            topPrice = adNetworkPrice;
        }

        // Revenue is reported before any of the rejection checks below, so a rejected load still
        // reports it.
        bannerPlatform.reportRevenue(adNetworkPrice);

        StoreRegistry manager = StoreRegistry.INSTANCE;
        AdAdapter cacheByType = manager.getStore(26);
        // Rejects the load when store 26 is a TopOnNetwork whose loadedIds already holds this
        // adUnitId.
        if ((cacheByType instanceof TopOnNetwork) && ((TopOnNetwork) cacheByType).loadedIds.contains(adUnitId)) {
            bannerPlatform.reportError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        if (topAdInfo == null) {
            bannerPlatform.reportError(2, "load failed");
            return;
        }
        Map extInfoMap = topAdInfo.getExtInfoMap();
        // String.valueOf turns a missing map or key into "null", so only an ext value whose string
        // form is exactly "admob" causes this rejection.
        if (String.valueOf(extInfoMap != null ? extInfoMap.get("custom") : null).equals("admob")) {
            bannerPlatform.reportBidText(null);
            bannerPlatform.reportError(3, "load failed custom");
            return;
        }
        AdAdapter cacheByType2 = manager.getStore(26);
        if (cacheByType2 instanceof TopOnNetwork) {
            ((TopOnNetwork) cacheByType2).loadedIds.add(bannerPlatform.adId);
        }
        // Raw firm id 2 reports topPrice as computed above; every other firm reports getEcpm(),
        // which also becomes the topPrice handed to loadGate.
        if (topAdInfo.getNetworkFirmId() == 2) {
            bannerPlatform.reportPrice(topPrice);
        } else {
            topPrice = topAdInfo.getEcpm();
            bannerPlatform.reportPrice(topAdInfo.getEcpm());
        }
        // The gate receives the platform itself plus a BannerGateCallback wrapping it.
        bannerPlatform.loadGate.loadAd(adUnitId, bannerPlatform.placement, bannerPlatform.bannerView, topAdInfo, bannerPlatform.requestId, topPrice, bannerPlatform, new BannerGateCallback(bannerPlatform));
    }

    @Override // com.anythink.banner.api.ATBannerExListener
    public final void onBannerShow(ATAdInfo aTAdInfo) {
        AnythinkBannerPlatform bannerPlatform = owner;
        // The gate is released before dismissal and eCPM info are reported.
        bannerPlatform.loadGate.release();
        bannerPlatform.reportDismissed();
        bannerPlatform.reportAdInfo(AdEcpmUtils.toEcpmInfo(aTAdInfo));
    }

    @Override // com.anythink.banner.api.ATBannerExListener
    public final void onDeeplinkCallback(boolean z, ATAdInfo aTAdInfo, boolean z2) {
    }

    @Override // com.anythink.banner.api.ATBannerExListener
    public final void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
    }
}
