/*
 * Relays AdMob preload outcomes for one rewarded unit to its adapter. A preloaded ad is priced
 * from EcpmCache for the unit, with a fixed fallback, then marked with progress 4 and announced
 * through onLoaded. A failed preload passes AdMob's code and message to onLoadFailed.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;

public final class RewardedPreloadCallback extends PreloadCallbackV2 {
   public final String adUnitId;
   public final AdMobRewardAdapter adapter;

   public RewardedPreloadCallback(String adUnitId, AdMobRewardAdapter adapter) {
      super();
      this.adUnitId = adUnitId;
      this.adapter = adapter;
   }

   /**
    * The price is the cached eCPM for this unit. For example, 0.0 or -1.0 becomes 1000.0.
    */
   @Override
   public final void onAdPreloaded(String preloadId, ResponseInfo responseInfo) {
      double ecpm = EcpmCache.getEcpm(this.adUnitId);
      double price = ecpm;
      // Falls back to a fixed price when no eCPM is known
      if (ecpm <= 0.0) {
         // A positive eCPM such as 2.5 skips this line and is reported unchanged.
         price = 1000.0;
      }

      this.adapter.reportPrice(price);
      // Price and status are set before onLoaded, so the listener sees both when notified.
      this.adapter.reportProgress(4);
      this.adapter.onLoaded();
   }

   @Override
   public final void onAdFailedToPreload(String preloadId, AdError error) {
      int code = error.getCode();
      String message = error.getMessage();
      this.adapter.onLoadFailed(code, message);
   }

   /**
    * Exhaustion of preloaded ads is ignored.
    */
   @Override
   public final void onAdsExhausted(String preloadId) {
   }
}
