/*
 * Posts one of six single-target calls as a Runnable. The constructor records the target and the
 * kind, and run() casts target to the class that kind expects before calling its static method.
 */
package app.dispatch;

import com.applovin.impl.s3_2;
import com.applovin.impl.y3_2;
import com.appsflyer.internal.AFb1rSDK;
import com.appsflyer.internal.AFd1fSDK;
import com.inmobi.media.J2_2;
import com.inmobi.media.w5_2;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

/** Runs one of several posted ad tasks, chosen by {@code kind}. */
public final class AdPresenterRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public AdPresenterRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Values of 5 and above, and any negative value, all reach the MRAIDPresenter call.
        switch (kind) {
            case 0: J2_2.a((J2_2) target); break;
            case 1: w5_2.c((w5_2) target); break;
            case 2: s3_2.a((s3_2) target); break;
            case 3: y3_2.m((y3_2) target); break;
            case 4: AFb1rSDK.e((AFd1fSDK) target); break;
            default: MRAIDPresenter.c((MRAIDPresenter) target); break;
        }
    }
}
