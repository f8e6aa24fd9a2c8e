/*
 * Runs one of nine deferred tasks chosen by kind, most of them casts of target and arg into a
 * single static call. Kind 7 feeds a provider into a ProviderSet: it parks the provider in pending
 * while values is null, or resolves it straight into values otherwise. The default kind runs a
 * Callable and settles the paired ResolvableFuture with its result, or with the Exception that
 * call() throws.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.widget.ImageView;

import com.applovin.impl.mediation.h_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.inmobi.media.W9;
import com.inmobi.media.ca;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import components.ProviderSet;

import executor.CallableFuture;

import futures.ResolvableFuture;

import inject.Provider;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;

import net.pubnative.lite.sdk.viewability.ViewabilityManager;

/** Runs one of several posted tasks, chosen by {@code kind}. */
public final class MultiTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public MultiTaskRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                W9.a((Function1) target, (ca) arg);
                break;
            case 1:
                InMobiSdk.c((SdkInitializationListener) target, (String) arg);
                break;
            case 2:
                h_2.d((h_2) target, (Activity) arg);
                break;
            case 3:
                // target holds the ImageView and arg the Uri, and they are passed to the static
                // call in reverse order.
                ImageViewUtils.d((Uri) arg, (ImageView) target);
                break;
            case 4:
                AudioRendererEventListener.EventDispatcher.b((AudioRendererEventListener.EventDispatcher) target,
                        (Exception) arg);
                break;
            case 5:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) target,
                        (String) arg);
                break;
            case 6:
                ViewabilityManager.a((ViewabilityManager) target, (Application) arg);
                break;
            case 7: {
                // Keeps the provider while values are pending, else adds its resolved value.
                ProviderSet providerSet = (ProviderSet) target;
                Provider provider = (Provider) arg;
                // Locking providerSet makes the null check and the add one step for any other code
                // that also synchronizes on it.
                synchronized (providerSet) {
                    // A null values list means providers are held back rather than resolved. For
                    // example, with values null, three calls leave three providers in pending and
                    // values unchanged.
                    if (providerSet.values == null) {
                        providerSet.pending.add(provider);
                    } else {
                        // provider.get() runs while the providerSet lock is held.
                        providerSet.values.add(provider.get());
                    }
                }
                break;
            }
            // Kind 8 and any other unlisted code arrive here, and they need a Callable target and
            // a CallableFuture.Completer arg.
            default: {
                // Completes the future with the callable's result or its failure.
                Callable callable = (Callable) target;
                ResolvableFuture future = ((CallableFuture.Completer) arg).future;
                try {
                    // An Exception from call() becomes the future's failure instead of escaping
                    // run(); Errors are not caught and still propagate.
                    future.set(callable.call());
                } catch (Exception e) {
                    future.setException(e);
                }
                break;
            }
        }
    }
}
