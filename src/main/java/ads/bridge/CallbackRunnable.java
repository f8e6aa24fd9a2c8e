/*
 * Runs one of five callbacks on a stored target object. run() switches on the integer type, casts
 * the target to the matching class and calls that class's static or instance method, so one
 * Runnable class can serve several posting sites. The type must match the target's class, or the
 * cast throws ClassCastException.
 */
package ads.bridge;

import com.applovin.impl.c2_2;
import com.applovin.impl.sdk.d_2;
import com.applovin.impl.y3_2;
import com.unity3d.services.banners.view.ScarBannerContainer;

import net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler;

public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int type;

    public CallbackRunnable(Object objectToCallback, int callbackType) {
        this.type = callbackType;
        this.target = objectToCallback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((BridgeEventHandler)this.target).onAdStopped();
                return;
            case 1:
                c2_2.c((c2_2)this.target);
                return;
            case 2:
                d_2.c((d_2)this.target);
                return;
            case 3:
                y3_2.i((y3_2)this.target);
                return;
            // Any type other than 0 to 3 lands here, so an unknown type still casts the target to
            // ScarBannerContainer.
            default:
                ScarBannerContainer.a((ScarBannerContainer)this.target);
        }
    }
}
