/*
 * Defers a one-object call. Kinds 0 and 1 select two static methods in one ad library, and any
 * other kind calls the bidding manager with the target cast to BiddingBaseManager.
 */
package app.dispatch;

import com.inmobi.media.d8;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;

public final class UnaryDispatchTaskB implements Runnable {
    public final int kind;
    public final Object target;

    public UnaryDispatchTaskB(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                d8.z((d8) target);
                break;
            case 1:
                com.inmobi.media.w1_2.g((com.inmobi.media.w1_2) target);
                break;
            default:
                BiddingBaseManager.c((BiddingBaseManager) target);
                break;
        }
    }
}
