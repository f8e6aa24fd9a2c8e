/*
 * Posts one of four single-target calls as a Runnable. run() casts target to a WebView, an ad view
 * or a helper type for the chosen kind and calls the matching static method.
 */
package app.dispatch;

import android.webkit.WebView;

import com.applovin.impl.y3_2;
import com.inmobi.media.y5_2;

import net.pubnative.lite.sdk.views.HyBidAdView;

/** Runs one of several posted view tasks, chosen by {@code kind}. */
public final class ViewActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ViewActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 3 and any unlisted value treat target as a HyBidAdView.
        switch (kind) {
            case 0: com.inmobi.media.Y1_2.a((WebView) target); break;
            case 1: y5_2.z((y5_2) target); break;
            case 2: y3_2.u((y3_2) target); break;
            default: HyBidAdView.b((HyBidAdView) target); break;
        }
    }
}
