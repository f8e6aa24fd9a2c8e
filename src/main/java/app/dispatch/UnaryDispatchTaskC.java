/*
 * Holds one object and a kind code. On run, it casts the object and passes it to one of nine
 * static methods. The cast type varies by kind, from an Android Context to an array, so the caller
 * must pair each kind with a matching object or the cast fails.
 */
package app.dispatch;

import android.content.Context;

import com.applovin.impl.y3_2;
import com.appsflyer.AFLogger;
import com.appsflyer.internal.AFg1cSDK;
import com.inmobi.media.Ac;
import com.inmobi.media.H6;
import com.inmobi.media.s8;
import com.inmobi.media.w5_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

public final class UnaryDispatchTaskC implements Runnable {
    public final int kind;
    public final Object target;

    public UnaryDispatchTaskC(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 7 match exactly. Kind 8 and any other value call the FileLoader case.
        switch (kind) {
            case 0:
                Ac.d((Context) target);
                break;
            case 1:
                H6.a((H6) target);
                break;
            case 2:
                s8.b((s8) target);
                break;
            case 3:
                w5_2.e((w5_2) target);
                break;
            case 4:
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) target);
                break;
            case 5:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) target);
                break;
            case 6:
                y3_2.r((y3_2) target);
                break;
            case 7:
                // Here the target must be an array of AFg1cSDK, not a single instance.
                AFLogger.b((AFg1cSDK[]) target);
                break;
            default:
                FileLoader.b((FileLoader) target);
                break;
        }
    }
}
