package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;

public final class RewardedPreloadCallback extends PreloadCallbackV2 {
   public final String adUnitId;
   public final AdMobRewardAdapter listener;

   public RewardedPreloadCallback(String adUnitId, AdMobRewardAdapter listener) {
      super();
      this.adUnitId = adUnitId;
      this.listener = listener;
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
         price = 1000.0;
      }

      AdPlatformAdapter callback = this.listener;
      callback.reportPrice(price);
      // Price and status are set before onLoaded, so the listener sees both when notified.
      callback.reportProgress(4);
      callback.onLoaded();
   }

   @Override
   public final void onAdFailedToPreload(String preloadId, AdError error) {
      int code = error.getCode();
      String message = error.getMessage();
      this.listener.onLoadFailed(code, message);
   }

   /**
    * Exhaustion of preloaded ads is ignored.
    */
   @Override
   public final void onAdsExhausted(String preloadId) {
   }
}
