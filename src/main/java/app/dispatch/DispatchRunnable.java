/*
 * Defers one of three calls to whatever thread runs it. The call is chosen by kind, and each
 * branch takes target and argument cast to the types it needs.
 */
package app.dispatch;

import android.content.Context;
import android.webkit.WebView;

import com.applovin.impl.s3_2;

import identity.AdIdProvider;

public final class DispatchRunnable implements Runnable {
    public final Object argument;
    public final Object target;

    public final int kind;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.inmobi.media.T0_2.a((Context) this.target, (com.inmobi.media.T0_2) this.argument);
                return;
            // Delivers a resolved advertising id to its provider; IdLookupRunnable posts kind 1
            // this way to the main looper.
            case 1:
                ((AdIdProvider) this.target).onAdIdReady((String) this.argument);
                return;
            // Any kind other than 0 and 1 lands here, so an unexpected kind is cast as s3_2 and
            // WebView.
            default:
                s3_2.b((s3_2) this.target, (WebView) this.argument);
                return;
        }
    }
}
