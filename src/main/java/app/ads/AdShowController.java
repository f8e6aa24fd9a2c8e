/*
 * Controls a rewarded ad for one AdItem. sendRequest picks a platform adapter from the item's
 * platform id and starts its load. isExpired decides whether the loaded ad may still be shown.
 * showAd runs its checks in order and then launches the show on the main thread. All three share
 * the adapter field, and isExpired treats a missing adapter as unusable, so sendRequest has to run
 * before a show can succeed.
 */
package app.ads;

import kotlin.coroutines.EmptyCoroutineContext;

import adevents.AdEventListener;
import app.model.AdInfo;
import app.model.AdItem;
import models.AdType;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public final class AdShowController extends AdController {
   /**
    * Set by sendRequest; cleared by isExpired once the ad can no longer be shown.
    */
   public AdPlatformAdapter adapter;
   /** The network ad being shown, dropped with the adapter after the close. */
   public Object currentAd;

   @Override
   public final void sendRequest(HashMap params) {
      AdItem info = this.adData;
      AdEventForwarder forwarder = new AdEventForwarder(this);
      AdPlatformAdapter created;
      // Picks the reward adapter for the ad's platform id
      switch(info.platform) {
      // Platform 4 uses AdMobRewardAdapter for bidding items and RewardedAdWrapper for the rest.
      case 4:
         if (info.isBidding) {
            AdMobRewardAdapter preloadAdapter = new AdMobRewardAdapter(forwarder);
            preloadAdapter.adUnitId = "";
            preloadAdapter.requestId = "";
            preloadAdapter.bidInfo = "";
            created = preloadAdapter;
         } else {
            created = new RewardedAdWrapper(forwarder);
         }
         break;
      case 6:
         created = new PangleRewardAdapter(forwarder);
         break;
      case 11:
         created = new FacebookRewardedAdapter(forwarder);
         break;
      case 14:
         created = new MbRewardVideoAdapter(forwarder);
         break;
      case 20:
         ApplovinRewardPlatform maxAdapter = new ApplovinRewardPlatform(forwarder);
         maxAdapter.adId = "";
         created = maxAdapter;
         break;
      case 22:
         created = new TradPlusRewardAdapter(forwarder);
         break;
      case 26:
         created = new AnyThinkRewardAdapter(forwarder);
         break;
      // Any unlisted platform id gets the same adapter as id 11.
      default:
         created = new FacebookRewardedAdapter(forwarder);
      }

      // Stored before the load starts, since isExpired and showAd read the adapter from this field
      // later.
      this.adapter = created;
      created.loadAd(info.adUnitId, params);
   }

   @Override
   public final boolean isExpired() {
      // When the base check finds the ad expired, the adapter is released first. unusable then
      // stays true, so the same adapter is also destroyed below.
      boolean expired = super.isExpired();
      if (expired) {
         AdPlatformAdapter platformAdapter = this.adapter;
         if (platformAdapter != null) {
            platformAdapter.releaseAd();
         }
      }

      // The ad is usable only when the base check passed, the adapter exists and the adapter is
      // not stale. For example, not expired with a present adapter whose isStale is false gives
      // false; a null adapter gives true.
      boolean unusable = true;
      if (!expired) {
         AdPlatformAdapter platformAdapter = this.adapter;
         if (platformAdapter != null && !platformAdapter.isStale()) {
            unusable = false;
         }
      }

      // Once the ad is unusable, the adapter is destroyed and both the adapter and the listener
      // are dropped, so the controller keeps no reference to the network ad.
      if (unusable) {
         AdPlatformAdapter platformAdapter = this.adapter;
         if (platformAdapter != null) {
            platformAdapter.destroyAd();
         }

         this.adapter = null;
         this.listener = null;
      }
      return unusable;
   }

   @Override
   public final void showAd(@NotNull MyAngleSingleActivity activity, @NotNull String source, @NotNull AdType type, AdEventListener listener) {
      // The item's show type is set to REWARD whatever type the caller passed.
      AdType showType = AdType.REWARD;
      this.listener = listener;
      this.adListener.onShowRequested(this);
      AdItem info = this.adData;
      info.placementId = source;
      AdInfo metrics = this.metrics;
      metrics.placementId = source;
      info.showType = showType;
      info.shown = true;
      // Placement and show flags are written to the item and the metrics before logging, so the
      // show-request event carries the caller's source.
      info.fillEventInfo(metrics, info.extras);
      AdAnalytics.logShowRequest(info);
      // Checks run in order: platform initialized, ad loaded (OM_SUCCESS), not expired, adapter
      // present. The first failing check reports its own code, from -20008 to -20011.
      AdAdapter platform = StoreRegistry.INSTANCE.getStore(info.platform);
      if (platform != null && platform.isInitialized()) {
         if (this.state == AdState.OM_SUCCESS) {
            // isExpired may destroy the adapter and null the field, so it runs before the adapter
            // is read below.
            if (this.isExpired()) {
               this.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED");
            } else {
               AdPlatformAdapter adapter = this.adapter;
               if (adapter != null) {
                  // The show runs in a coroutine on the main dispatcher under GlobalScope, so it
                  // is bound to no lifecycle.
                  BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new RewardedShowCoroutine(this, adapter, activity, null));
               } else {
                  this.onShowFailed(-20011, "ERROR_AD_SHOW_NULL");
               }
            }
         } else {
            this.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD");
         }
      } else {
         this.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
      }
   }

   public AdShowController(AdItem data, double price, AdEventCallback target) {
      super(data, price, target);
   }
}
