/*
 * Defers one of four two-object calls, chosen by kind. Kinds 0 to 2 forward to static helpers, and
 * any other kind delivers arg as a Typeface to the FontLoader callback held in target.
 */
package app.dispatch;

import android.graphics.Typeface;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.exoplayer2.util.Util;
import com.inmobi.media.pc;

import font.FontLoader;

import media.PlaybackEvent;
import media.PlaybackListener;

/** Runs one of several posted tasks, chosen by {@code kind}. */
public final class TypefaceRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public TypefaceRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 0 passes arg without a cast, so any object type is accepted here.
            case 0: pc.a((pc) target, arg); break;
            case 1:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) target,
                        (AppLovinNativeAdImpl) arg);
                break;
            case 2: Util.a((PlaybackListener) target, (PlaybackEvent) arg); break;
            default: ((FontLoader.Callback) target).onLoaded((Typeface) arg); break;
        }
    }
}
