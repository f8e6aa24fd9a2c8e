/*
 * Runs one of several deferred calls selected by kind. Most kinds forward target and argument to a
 * static helper, while kind 1 resolves a device identifier in place. That branch asks Google Play
 * services for the advertising id and, if isValidId rejects it, substitutes a hashed hardware or
 * settings identifier or a random UUID. It stores the result in Prefs and then hands it to the
 * AdIdProvider on the main thread through a DispatchRunnable of kind 1. Kind 4 has no case of its
 * own, so it reaches the default branch.
 */
package app.dispatch;

import analytics.session.MacAddressUtil;
import analytics.session.SessionUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.inmobi.media.Sa;
import com.inmobi.media.Va;
import com.inmobi.media.tc;

import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;

import identity.AdIdProvider;

import java.util.UUID;

import support.Prefs;

public final class IdLookupRunnable implements Runnable {
    public final Object argument;
    public final Object target;

    public final int kind;

    public IdLookupRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    // java.lang.Runnable
    public final void run() {
        String id;
        switch (this.kind) {
            case 0:
                Sa.a((Sa) this.target, (Va) this.argument);
                return;
            case 1:
                Context context = (Context) this.argument;
                AdIdProvider adIdProvider = (AdIdProvider) this.target;
                // Only a null check: a null provider fails here, before any lookup work starts.
                adIdProvider.getClass();
                try {
                    // Any Throwable from the lookup is printed and leaves id null, and isValidId
                    // then judges that null.
                    id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Throwable e) {
                    e.printStackTrace();
                    id = null;
                }
                if (!AdIdProvider.isValidId(id)) {
                    // Without a usable advertising id, hash the MAC address or Android ID, else use a random UUID
                    boolean hashed = false;
                    try {
                        // The second argument is passed to MacAddressUtil as given. An empty
                        // result moves the lookup on to the Android ID setting.
                        String deviceId = MacAddressUtil.getMacAddress(context, "00:00:00:00:00:00");
                        if (TextUtils.isEmpty(deviceId)) {
                            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                            // A null Android ID, or one equal to the listed constant, becomes
                            // empty, so it is never hashed.
                            deviceId = "9774d56d682e549c".equals(androidId) ? "" : androidId == null ? "" : androidId;
                        }
                        if (!TextUtils.isEmpty(deviceId)) {
                            // Hashing happens only for a non-empty value. If either lookup or
                            // md5Hex throws, hashed stays false and the branch still ends with a
                            // random UUID.
                            id = SessionUtils.md5Hex(deviceId);
                            hashed = true;
                        }
                    } catch (Throwable hashError) {
                        hashError.printStackTrace();
                    }
                    if (!hashed) {
                        id = UUID.randomUUID().toString();
                    }
                }
                // The id is stored before delivery, whichever source produced it.
                Prefs.putString("B0EOmVGm7", id);
                DispatchRunnable dispatchRunnable = new DispatchRunnable(1, adIdProvider, id);
                try {
                    // If posting to the main looper throws, the provider is called directly on the
                    // current thread instead. A failure there is only printed.
                    new Handler(Looper.getMainLooper()).post(dispatchRunnable);
                    return;
                } catch (Throwable postError) {
                    try {
                        dispatchRunnable.run();
                        return;
                    } catch (Throwable runError) {
                        runError.printStackTrace();
                        return;
                    }
                }
            case 2:
                com.applovin.impl.p0_2.a((com.applovin.impl.p0_2) this.target, (Activity) this.argument);
                return;
            case 3:
                com.applovin.impl.sdk.r_2.a((com.applovin.impl.sdk.r_2) this.target, (String) this.argument);
                return;
            // Cases 5 to 7 end with break rather than return, but nothing follows the switch, so
            // the effect is the same.
            case 5: tc.a((tc) target, (String) argument); break;
            case 6: MaxFullscreenAdImpl.c((MaxFullscreenAdImpl) target, (String) argument); break;
            case 7:
                HyBidAdvertisingId.b((HyBidAdvertisingId) target, (HyBidAdvertisingId.Listener) argument);
                break;
            // Reached by kind 4 and by any kind above 7 or below 0.
            default:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) this.target, (VideoSize) this.argument);
                return;
        }
    }
}
