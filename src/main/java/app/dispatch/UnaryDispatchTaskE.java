/*
 * Defers a call on one object. On run, it casts the target to the type its kind requires and hands
 * it to one of seven static methods across several SDKs.
 */
package app.dispatch;

import com.applovin.impl.c2_2;
import com.applovin.impl.s4_2;
import com.appsflyer.internal.AFb1rSDK;
import com.inmobi.media.Ba;
import com.inmobi.media.ia;
import com.inmobi.media.s8;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

public final class UnaryDispatchTaskE implements Runnable {
    public final int kind;
    public final Object target;

    public UnaryDispatchTaskE(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 5 are exact. Kind 6 and every other value run the MRAIDPresenter case, so a
        // wrong kind shows up as a ClassCastException.
        switch (kind) {
            case 0:
                Ba.b((Ba) target);
                return;
            case 1:
                ia.b((ia) target);
                return;
            case 2:
                s8.a((s8) target);
                return;
            case 3:
                c2_2.b((c2_2) target);
                return;
            case 4:
                s4_2.a((s4_2) target);
                return;
            case 5:
                AFb1rSDK.b((AFb1rSDK) target);
                return;
            default:
                MRAIDPresenter.a((MRAIDPresenter) target);
        }
    }
}
