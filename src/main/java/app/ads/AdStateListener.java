/*
 * Reports whether an ad load for one InstallModule host succeeded, through a Boolean callback. On
 * a load it caches the controller unless its unit is already cached, launches a report task on the
 * main dispatcher, marks the host state as loaded, commits the cache store and zeroes the unit's
 * retry bookkeeping under the host's lock, then invokes the callback with true. On a failure it
 * launches a failure report, commits, releases a unit and reports a bid loss, then always invokes
 * the callback with false. A late load only caches, and every other callback is empty.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import app.model.AdItem;

public final class AdStateListener implements AdEventCallback {
   public final InstallModule host;
   /**
    * Gets true at the end of a successful onAdLoaded, and false when that method throws or when
    * onAdFailed runs.
    */
   public final Function1<Boolean, Unit> loadCallback;
   public final AdItem item;

   public AdStateListener(InstallModule host, Function1<Boolean, Unit> loadCallback, AdItem item) {
      this.host = host;
      this.loadCallback = loadCallback;
      this.item = item;
   }

   @Override
   public final void reportRevenueLevel(double price, int currency) {
   }

   @Override
   public final void setAdUnitId(String id) {
   }

   @Override
   public final void onCode(int count) {
   }

   @Override
   public final void onAdLoaded(AdController adController, AdItem adInfo) {
      InstallModule host = this.host;
      Function1<Boolean, Unit> loadCallback = this.loadCallback;
      try {
         // A unit that the host already reports as cached is not saved a second time.
         if (!host.isCached(adController.adData.adUnitId)) {
            host.cacheStore.save(host.cacheKey, adController);
         }
         // The report task is dispatched to the main thread, so it can run after the callback
         // below has already fired.
         BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdLoadedReportTask(host, adController, null));
         host.state.adLoaded = true;
         host.cacheStore.commit();
         String adUnitId = adController.adData.adUnitId;
         // a successful load resets the retry bookkeeping of this ad unit
         synchronized (host) {
            if (adUnitId != null && adUnitId.length() != 0) {
               host.retryCounts.put(adUnitId, 0);
               host.retryTimestamps.put(adUnitId, 0L);
            }
         }
         loadCallback.invoke(Boolean.TRUE);
      } catch (Throwable e) {
         loadCallback.invoke(Boolean.FALSE);
      }
   }

   @Override
   public final void onAdPaid(AdController adController) {
   }

   @Override
   public final void onAdFailed(AdController controller, AdItem adInfo, int errCode, String errMsg) {
      // A null message reaches the report task as the empty string.
      String message = errMsg == null ? "" : errMsg;
      InstallModule host = this.host;
      try {
         BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdFailedReportTask(host, controller, errCode, message, null));
         host.cacheStore.commit();
         AdItem failedItem = this.item;
         // This releases the unit of the item given at construction, not the controller's own
         // unit.
         host.releaseAdUnit(failedItem != null ? failedItem.adUnitId : null);
         AdItem adData = controller.adData;
         PriceInfo priceInfo = adData.priceInfo;
         // A loss is reported only when the controller's data has price info with a listener
         // attached.
         if (priceInfo != null) {
            BidOutcomeListener listener = priceInfo.listener;
            if (listener != null) {
               listener.reportLoss(adData, null, BidLossReason.INTERNAL);
            }
         }
      } catch (Throwable e) {
         // The error is printed and not rethrown, so the false callback below still runs.
         e.printStackTrace();
      }
      this.loadCallback.invoke(Boolean.FALSE);
   }

   @Override
   public final void onAdClosed(AdItem adInfo) {
   }

   @Override
   public final void onShowRequested(AdController adController) {
   }

   @Override
   public final void onAdLoadedLate(AdController adController) {
      // Unlike onAdLoaded, this sends no report, sets no state flag, makes no commit and calls no
      // callback.
      String adUnitId = adController.adData.adUnitId;
      InstallModule host = this.host;
      if (!host.isCached(adUnitId)) {
         host.cacheStore.save(host.cacheKey, adController);
      }
   }

   @Override
   public final void onAdShown(AdController adController, AdItem adInfo) {
   }

   @Override
   public final void onShowFailed(AdItem adInfo) {
   }

   @Override
   public final void setTimeout(int val) {
   }

   @Override
   public final void setAdInfo(String s, String placement) {
   }

   @Override
   public final void setNetworkName(String name) {
   }

   @Override
   public final void reportRevenue(double ecpm) {
   }

   @Override
   public final void setReady(boolean ready) {
   }

   @Override
   public final void setTestMode(boolean test) {
   }

   @Override
   public final void reportCurrencyRevenue(double v, String str) {
   }

   @Override
   public final void setPlacementId(String placementId) {
   }
}
