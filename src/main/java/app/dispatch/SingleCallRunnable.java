/*
 * Runs one of eight deferred single-object calls chosen by kind, casting target to the type that
 * the chosen static helper takes. A target of the wrong type for its kind throws
 * ClassCastException only when run executes, not at construction.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.D5_2;
import com.tradplus.ads.mgr.AdShareMgr;
import com.vungle.ads.internal.util.ThreadUtil;

import kotlin.jvm.functions.Function0;

import net.pubnative.lite.sdk.utils.SoundUtils;

public final class SingleCallRunnable implements Runnable {
    public final Object target;

    public final int kind;

    public SingleCallRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                D5_2.a((D5_2) this.target);
                return;
            case 1:
                com.anythink.core.common.r.a.j_2.r((com.anythink.core.common.r.a.j_2) this.target);
                return;
            case 2:
                com.applovin.impl.adview.a_2.m((com.applovin.impl.adview.a_2) this.target);
                return;
            case 3:
                com.applovin.impl.v1_2.L((com.applovin.impl.v1_2) this.target);
                return;
            case 4:
                com.applovin.impl.z0_2.d((com.applovin.impl.z0_2) this.target);
                return;
            case 5:
                AdShareMgr.b((AdShareMgr) this.target);
                return;
            case 6:
                // For kind 6, the target must be a Kotlin Function0, which is passed to
                // ThreadUtil.b as it is.
                ThreadUtil.b((Function0) this.target);
                return;
            // Kind 7 and every unlisted kind treat the target as a Context.
            default:
                SoundUtils.a((Context) this.target);
                return;
        }
    }
}
