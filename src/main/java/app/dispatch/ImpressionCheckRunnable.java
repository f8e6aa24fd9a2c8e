/*
 * Runs one of six deferred calls chosen by kind, and kind 3 performs a native ad impression check
 * in place. That check finds the ad's preferred image size and requires the view to be visible
 * when the ad settings ask for it. It rejects covered views and counts passing checks on the
 * manager until a threshold is met. Each failed check hands the view back to innerNativeMgr.a.
 * Once the threshold is reached, it records the view, notifies listeners on the main thread, sends
 * the show event and reports VAST tracking.
 */
package app.dispatch;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinAd;
import com.inmobi.media.D5_2;
import com.inmobi.media.M5_2;
import com.inmobi.media.P1_2;
import com.inmobi.media.x7;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;
import com.tp.vast.VastVideoConfig;
import com.tradplus.ads.mgr.AdShareMgr;

import java.util.ArrayList;
import java.util.Iterator;

import nativead.ImpressionNotifier;
import nativead.ImpressionTracker;
import util.StringFormatter;

public final class ImpressionCheckRunnable implements Runnable {
    public final Object argument;
    public final Object target;

    public final int kind;

    public ImpressionCheckRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                D5_2.c((D5_2) this.target, (String) this.argument);
                return;
            case 1:
                M5_2.a((M5_2) this.target, (P1_2) this.argument);
                return;
            case 2:
                com.inmobi.media.u0_2.a((x7) this.target, (com.inmobi.media.C0_2) this.argument);
                return;
            case 3:
                InnerNativeMgr innerNativeMgr = (InnerNativeMgr) this.target;
                ViewGroup view = (ViewGroup) this.argument;
                // img stays null when there is no native info or no matching asset, and the cover
                // check then receives 0 for both width and height.
                TPNativeInfo.Asset.Img img = null;
                if (innerNativeMgr.p != null) {
                    ArrayList<TPNativeInfo.Asset> assets = innerNativeMgr.p.getAssets();
                    // An asset with id 201 is preferred, and 203 is tried only if no 201 asset has
                    // an image. In each pass only the first matching asset with a non-null image
                    // counts.
                    for (TPNativeInfo.Asset asset : assets) {
                        if (201 == asset.getId() && asset.getImg() != null) {
                            img = asset.getImg();
                            break;
                        }
                    }
                    if (img == null) {
                        Iterator<TPNativeInfo.Asset> it = assets.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            TPNativeInfo.Asset next = it.next();
                            if (203 == next.getId() && next.getImg() != null) {
                                img = next.getImg();
                                break;
                            }
                        }
                    }
                }
                // Visibility is enforced only when needViewVisible says so for the manager's
                // settings l. Otherwise a hidden view goes straight on to the cover check.
                if (InnerImpressionUtils.needViewVisible(innerNativeMgr.l)) {
                    // The view must also be wider and taller than 100 px and have some on-screen
                    // area. For example, 101x101 passes and 100x300 does not.
                    if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
                        InnerLog.v("InnerSDK", "view is not visible");
                        innerNativeMgr.a(view);
                        return;
                    } else if (!(view.getWidth() > 100 && view.getHeight() > 100 && view.getGlobalVisibleRect(new Rect()))) {
                        innerNativeMgr.a(view);
                        return;
                    }
                }
                // The cover check uses the preferred image's size. A covered view fails this round
                // without touching the pass counter.
                if (InnerImpressionUtils.isCover(view, innerNativeMgr.l, img == null ? 0 : img.getW(), img == null ? 0 : img.getH())) {
                    innerNativeMgr.a(view);
                    return;
                }
                // x counts passing checks across runs and is not reset here. If x starts at 0 and
                // getValidCount returns 3, the first two passing runs see 1 and 2 and return,
                // while the third sees 3 and fires the impression. A valid count of 1 or less
                // fires on the first pass.
                int passed = innerNativeMgr.x + 1;
                innerNativeMgr.x = passed;
                if (passed < InnerImpressionUtils.getValidCount(innerNativeMgr.l)) {
                    innerNativeMgr.a(view);
                    return;
                }
                // w keeps the view that earned the impression, and it is set before listeners are
                // notified.
                innerNativeMgr.w = view;
                InnerTaskManager.getInstance().runOnMainThread(new ImpressionNotifier(innerNativeMgr));
                InnerSendEventMessage innerSendEventMessage = innerNativeMgr.m;
                if (innerSendEventMessage != null) {
                    innerSendEventMessage.sendShowEndAd(1);
                }
                // getClass only dereferences the formatter; report itself is a static call on the
                // VAST config.
                StringFormatter formatter = StringFormatter.getInstance();
                // o is dereferenced here and again two lines down without a null check, so it must
                // be set by the time an impression fires.
                VastVideoConfig vastVideoConfig = innerNativeMgr.o.getVastVideoConfig();
                formatter.getClass();
                StringFormatter.report(vastVideoConfig);
                ImpressionTracker.track(innerNativeMgr.n, innerNativeMgr.m, VastManager.getVastNetworkMediaUrl(innerNativeMgr.o.getVastVideoConfig()));
                Log.i("InnerSDK", "onShown");
                // The listener is optional; tracking and the show event above still run when e is
                // null.
                TPInnerAdListener tPInnerAdListener = innerNativeMgr.e;
                if (tPInnerAdListener != null) {
                    tPInnerAdListener.onAdImpression();
                    return;
                }
                return;
            case 4:
                com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) this.target, (AppLovinAd) this.argument);
                return;
            // Reached by kind 5 and by every kind outside 0 to 4.
            default:
                AdShareMgr.c((AdShareMgr) this.target, (ViewGroup) this.argument);
                return;
        }
    }
}
