/*
 * Forwards the full-screen content events of a Google Mobile Ads rewarded ad to its
 * AdMobRewardAdapter. Clicks, impressions, dismissal and show errors are passed on, with the SDK
 * error split into code and message. The showed event is ignored.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallback extends FullScreenContentCallback {
   public final AdMobRewardAdapter listener;

   public FullScreenCallback(AdMobRewardAdapter listener) {
      super();
      this.listener = listener;
   }

   @Override
   public final void onAdShowedFullScreenContent() {
   }

   @Override
   public final void onAdClicked() {
      this.listener.onClicked();
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      // Every dismissal reaches onClosed with false as its argument.
      this.listener.onClosed(false);
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError error) {
      int code = error.getCode();
      String message = error.getMessage();
      this.listener.onShowError(code, message);
   }

   @Override
   public final void onAdImpression() {
      this.listener.onImpression();
   }
}
