/*
 * Runs one of four deferred actions chosen by kind, casting up to three untyped arguments to the
 * types that action expects. Kind 0 builds the default EmojiCompat config and starts loading its
 * metadata on the given executor. Kinds 1 and 2, and any other value, pass their arguments to
 * AppLovin static methods.
 */
package emoji.text;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.concurrent.ThreadPoolExecutor;

public final class EmojiTaskRunnable implements Runnable {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;

    public EmojiTaskRunnable(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EmojiCompatInitializer.BackgroundDefaultLoader loader = (EmojiCompatInitializer.BackgroundDefaultLoader)this.arg1;
                EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback)this.arg2;
                ThreadPoolExecutor executor = (ThreadPoolExecutor)this.arg3;
                try {
                    // A null config means no font provider; that case is reported through the
                    // callback below.
                    EmojiCompat.Config config = DefaultEmojiCompatConfig.create(loader.mContext);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontRequestEmojiCompatConfig.FontRequestMetadataLoader metadataLoader = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader)config.mMetadataLoader;
                    // The executor is assigned under the loader's lock before loading starts.
                    synchronized (metadataLoader.mLock) {
                        metadataLoader.mExecutor = executor;
                    }
                    config.mMetadataLoader.load(new androidx.emoji2.text.d_2(callback, executor));
                } catch (Throwable error) {
                    // Any failure, including a missing provider, goes to onFailed, and the
                    // executor is shut down so it accepts no further tasks.
                    callback.onFailed(error);
                    executor.shutdown();
                }
                return;
            }
            case 1: {
                // Arguments must match each kind's casts, or run throws ClassCastException.
                Activity activity = (Activity)this.arg3;
                com.applovin.impl.mediation.h_2.b((com.applovin.impl.mediation.h_2)this.arg1,
                        (MaxAdapterResponseParameters)this.arg2, activity);
                return;
            }
            case 2: {
                AppLovinAd ad = (AppLovinAd)this.arg3;
                AppLovinAdServiceImpl.f((AppLovinAdServiceImpl)this.arg1, ad, (AppLovinAdLoadListener)this.arg2);
                return;
            }
            // Every kind other than 0 to 2 takes this branch.
            default: {
                ImageView imageView = (ImageView)this.arg3;
                ImageViewUtils.g((com.applovin.impl.sdk.k_2)this.arg1, (Bitmap)this.arg2, imageView);
            }
        }
    }
}
