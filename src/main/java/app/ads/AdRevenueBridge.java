/*
 * Adapts two unrelated callbacks onto one target object: MAX revenue events go to an
 * ApplovinRewardPlatform, and WebView messages go to a WebViewBridgeInterface. The target is cast
 * on each call, so an instance works only for the callback that matches its target's type; the
 * other cast throws ClassCastException.
 */
package app.ads;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

public final class AdRevenueBridge implements MaxAdRevenueListener, WebViewCompat.WebMessageListener {
   public final Object target;

   public AdRevenueBridge(Object target) {
      this.target = target;
   }

   @Override
   public void onAdRevenuePaid(MaxAd ad) {
      // A null ad is ignored; otherwise MaxAdEcpmMapper converts the ad to a BidPrice before it is
      // handed on.
      if (ad != null) {
         BidPrice info = MaxAdEcpmMapper.toMaxEcpmInfo(ad);
         ((ApplovinRewardPlatform) this.target).onRevenuePaid(info);
      }
   }

   @Override public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
      ((WebViewBridgeInterface) this.target).onHandleInvocation(view, message, sourceOrigin, isMainFrame, replyProxy);
   }
}
