/*
 * Runs one of three deferred calls chosen by kind. Each passes target and argument to a static
 * helper.
 */
package app.dispatch;

import android.webkit.WebView;

import com.applovin.impl.b8;
import com.inmobi.media.P6;
import com.unity3d.services.ads.operation.show.ShowOperationState;

public final class WebViewRunnable implements Runnable {
    public final Object argument;
    public final Object target;

    public final int kind;

    public WebViewRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Passes the target, an N1_2, ahead of the argument, a P6, to a static method of
                // P6.
                P6.a((com.inmobi.media.N1_2) this.target, (P6) this.argument);
                return;
            case 1:
                b8.f((WebView) this.target, (String) this.argument);
                return;
            // Kind 2 and any unknown kind call ShowOperationState.b with a String argument.
            default:
                ShowOperationState.b((ShowOperationState) this.target, (String) this.argument);
                return;
        }
    }
}
