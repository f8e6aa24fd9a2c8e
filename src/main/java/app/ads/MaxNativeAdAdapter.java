/*
 * Native ad adapter for AppLovin MAX whose loading is posted to the main thread through a
 * MaxNativeAdLoadTask. maxAd marks a held ad: isStale is true while it is null, and destroyAd
 * hands it to the loader's destroy and clears it.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class MaxNativeAdAdapter
extends AdPlatformAdapter
{
    public MaxNativeAdLoader maxNativeAdLoader;
    public MaxAd maxAd;

    @Override
    public final void loadAd(@NotNull String adUnitId, @NotNull HashMap map) {
        // The loader is built and loaded on the main thread.
        MaxNativeAdLoadTask loadTask = new MaxNativeAdLoadTask(this, adUnitId);
        // Posting means loadAd returns before any loading begins.
        new Handler(Looper.getMainLooper()).post(loadTask::load);
    }

    @Override
    public final void destroyAd() {
        MaxAd maxAd = this.maxAd;
        if (maxAd != null) {
            // With no loader held, maxAd is kept and the adapter stays non-stale.
            MaxNativeAdLoader loader = this.maxNativeAdLoader;
            if (loader != null) {
                loader.destroy(maxAd);
                this.maxAd = null;
                return;
            }
        }
    }

    @Override
    public final boolean isStale() {
        return this.maxAd == null;
    }

    @Override
    public final void releaseAd() {
    }

    public MaxNativeAdAdapter(MainThreadBridge bridge) {
        super(bridge);
    }
}
