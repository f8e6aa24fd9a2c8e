/*
 * Defers one of eight two-argument calls until run: kind picks the call, and target and arg are
 * cast to the types it takes. Several cases pass renderer event data, such as decoder counters or
 * an exception, to ExoPlayer's audio and video event dispatchers. Others reach ad library code or
 * hand an ImageView and a Bitmap to an image utility.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.l2_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Ba;
import com.inmobi.media.t3_2;

import kotlin.jvm.functions.Function0;

import net.pubnative.lite.sdk.analytics.ReportingController;
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;

public final class BinaryDispatchTaskF implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public BinaryDispatchTaskF(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kinds 0 to 6 are exact matches. Kind 7 and every other value run the InMobiBanner case,
        // with arg cast to Function0.
        switch (kind) {
            case 0:
                Ba.a((Ba) target, (String) arg);
                return;
            case 1:
                // Target is an Integer here, paired with an Android Context as arg.
                t3_2.a((Integer) target, (Context) arg);
                return;
            case 2:
                ReportingController.a((ReportingController) target, (ReportingTracker) arg);
                return;
            case 3:
                l2_2.e((AppLovinAdDisplayListener) target, (AppLovinAd) arg);
                return;
            case 4:
                ImageViewUtils.b((ImageView) target, (Bitmap) arg);
                return;
            case 5:
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) target, (DecoderCounters) arg);
                return;
            case 6:
                // Arg must be an Exception or a subclass of it; a Throwable that is not an
                // Exception fails the cast.
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) target, (Exception) arg);
                return;
            default:
                InMobiBanner.a((InMobiBanner) target, (Function0) arg);
        }
    }
}
