/*
 * Runs one of seven single-object tasks chosen by kind. Each branch casts target to the type it
 * expects and calls it with no other input.
 */
package app.dispatch;

import com.appsflyer.internal.AFj1vSDK;
import com.inmobi.media.c_2;

import kotlin.jvm.functions.Function0;

import net.pubnative.lite.sdk.mraid.MRAIDView;

import tasks.TaskQueue;

public final class GenericTaskRunnable implements Runnable {
    public final Object target;

    public final int kind;

    public GenericTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The target is cast to c_2 first and then passed on as a Kotlin Function0, so it
                // must be both.
                com.inmobi.media.P_2.a((Function0) (c_2) this.target);
                return;
            case 1:
                com.inmobi.media.q1_2.a((com.inmobi.media.q1_2) this.target);
                return;
            case 2:
                com.applovin.impl.s1_2.E((com.applovin.impl.s1_2) this.target);
                return;
            case 3:
                AFj1vSDK.b((AFj1vSDK) this.target);
                return;
            case 4:
                ((com.facebook.internal.m_2.a_2) this.target).onCompleted();
                return;
            case 5:
                MRAIDView.b((MRAIDView) this.target);
                return;
            // Any kind outside 0 to 5 falls here. The cast and getClass are all it does, so a null
            // target throws NullPointerException, a target of another type throws
            // ClassCastException, and an EmptyTask does nothing.
            default:
                ((TaskQueue.EmptyTask) this.target).getClass();
                return;
        }
    }
}
