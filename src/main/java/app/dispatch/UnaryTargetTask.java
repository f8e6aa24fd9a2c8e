/*
 * Keeps one object and a kind code. On run, it either forwards the object to a static method or,
 * for kind 3, calls perform on it as a DeferredAction.
 */
package app.dispatch;

import actions.DeferredAction;

import com.inmobi.media.d8;

import net.pubnative.lite.sdk.mraid.MRAIDView;

public final class UnaryTargetTask implements Runnable {
    public final int kind;
    public final Object target;

    public UnaryTargetTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Values 0 to 3 match exactly. Kind 4 and anything else run the MRAIDView case.
        switch (kind) {
            case 0:
                d8.B((d8) target);
                break;
            case 1:
                com.inmobi.media.v0_2.a((com.inmobi.media.C0_2) target);
                break;
            case 2:
                com.applovin.impl.v1_2.K((com.applovin.impl.v1_2) target);
                break;
            case 3:
                ((DeferredAction) target).perform();
                break;
            default:
                MRAIDView.d((MRAIDView) target);
                break;
        }
    }
}
