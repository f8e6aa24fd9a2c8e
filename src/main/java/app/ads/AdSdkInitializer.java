/*
 * Singleton entry point for the ad module. initialize stores the application context, creates the
 * activity tracker, initializes MMKV once and starts an async config load unless the config is
 * already loaded. createAd then turns a platform object into an AdPayload through the resolver for
 * its platform. It returns null until both the context and the config are present.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;

@SuppressLint({"StaticFieldLeak"})
public final class AdSdkInitializer implements AdNetworkApi {
    @NotNull
    public static final AdSdkInitializer INSTANCE = new AdSdkInitializer();
    // Set by initialize; until then createAd returns null.
    public static Context appContext;

    @Override
    public void initialize(@NotNull Context context) {
        appContext = context.getApplicationContext();
        // Built here, so the tracker sees the ad activities from the first ad on.
        AdActivityTracker tracker = AdActivityTracker.InstanceHolder.INSTANCE;
        Context storeContext = appContext;
        if (storeContext != null) {
            AtomicBoolean initialized = KvStore.initialized;
            // compareAndSet lets only the first caller initialize MMKV; if that throws, the flag
            // is reset so a later initialize can try again.
            if (initialized.compareAndSet(false, true)) {
                try {
                    MMKV.initialize(storeContext);
                } catch (Throwable e) {
                    initialized.set(false);
                }
            }
        }
        AdConfigManager manager = AdConfigManager.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        // Locked on the manager so that two initialize calls cannot both cancel and relaunch the
        // load; any running job is cancelled before a new one starts.
        synchronized (manager) {
            if (!AdConfigManager.loaded.get()) {
                Job loadJob = AdConfigManager.loadJob;
                if (loadJob != null) {
                    loadJob.cancel(null);
                }
                AdConfigManager.loadJob = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdConfigLoadCoroutine(applicationContext, null));
            }
        }
    }

    // Empty: the app id and the debug flag have no effect here.
    @Override
    public void setAppId(@NotNull String appId) {
    }

    @Override
    public void setDebugMode(boolean enabled) {
    }

    @Override
    public AdPayload createAd(@NotNull Object obj, @NotNull AdPlatform platform, @NotNull AdType adType) {
        if (appContext == null || AdConfigManager.config == null) {
            return null;
        }
        AdPayload payload = null;
        try {
            switch (platform) {
                case PLATFORM_ADMOB:
                    payload = NetworkAdResolver.resolveAdapter(obj, adType);
                    break;
                case PLATFORM_META:
                    payload = MediationAdResolver.resolveAdapter(obj, adType);
                    break;
                case PLATFORM_TOPON:
                    payload = AdPlatformResolver.resolveAdapter(obj, adType);
                    break;
                // TradPlus needs a String key. Any other object leaves the payload null.
                case PLATFORM_TRADPLUS:
                    if (obj instanceof String) {
                        payload = BidResolver.resolvePayload((String) obj, adType);
                    }
                    break;
                default:
                    break;
            }
            return payload;
        } catch (Throwable th) {
            return null;
        }
    }
}
