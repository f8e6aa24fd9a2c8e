package app.ads;

import kotlinx.coroutines.Dispatchers;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import coroutines.GlobalTaskScope;
import coroutines.TaskDispatchers;
import coroutines.TaskLauncher;
import dispatching.MainDispatcherHolder;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import scheduling.DefaultTaskScheduler;

public final class MaxNativeAdAdapter
extends AdPlatformAdapter
{
    public MaxNativeAdLoader maxNativeAdLoader;
    public MaxAd maxAd;

    @Override
    public final void loadAd(@NotNull String string, @NotNull HashMap map) {
        GlobalTaskScope scope = GlobalTaskScope.INSTANCE;
        DefaultTaskScheduler scheduler = TaskDispatchers.DEFAULT;
        MaxNativeAdLoadCoroutine maxNativeAdLoadCoroutine = new MaxNativeAdLoadCoroutine(this, string, null);
        TaskLauncher.launch(scope, MainDispatcherHolder.dispatcher, null, maxNativeAdLoadCoroutine, 2);
    }

    @Override
    public final void destroyAd() {
        MaxAd maxAd = this.maxAd;
        if (maxAd != null) {
            MaxNativeAdLoader object = this.maxNativeAdLoader;
            if (object != null) {
                object.destroy(maxAd);
                this.maxAd = null;
                return;
            }
        }
    }

    @Override
    public final boolean isAdReady2() {
        return this.maxAd == null;
    }

    @Override
    public final void releaseAd() {
    }

    public MaxNativeAdAdapter(MainThreadBridge bridge) {
        super(bridge);
    }
}
