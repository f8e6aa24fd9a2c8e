/*
 * Runs one of five actions on a single captured object, chosen by kind. Four forward the object to
 * static methods, and kind 2 calls notifyDataSetChanged on it directly.
 */
package app.dispatch;

import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Ba;
import com.inmobi.media.ia;

public final class UnaryDispatchTaskF implements Runnable {
    public final int kind;
    public final Object target;

    public UnaryDispatchTaskF(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 are exact. Kind 4 and any other value call the InMobiAudio case.
        switch (kind) {
            case 0:
                Ba.a((Ba) target);
                return;
            case 1:
                ia.a((ia) target);
                return;
            case 2:
                ((com.applovin.impl.k2_2) target).notifyDataSetChanged();
                return;
            case 3:
                com.applovin.impl.sdk.f_2.a((com.applovin.impl.sdk.f_2) target);
                return;
            default:
                InMobiAudio.a((InMobiAudio) target);
        }
    }
}
