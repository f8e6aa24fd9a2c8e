/*
 * Runs one of three deferred calls chosen by kind. Each passes target and argument to a static
 * helper of the matching type.
 */
package app.dispatch;

import android.content.Intent;

import com.google.firebase.messaging.n_2;
import com.inmobi.media.Tc;
import com.inmobi.media.k7;
import com.inmobi.media.tc;

import java.util.Map;

public final class MapIntentRunnable implements Runnable {
    public final Object argument;
    public final Object target;

    public final int kind;

    public MapIntentRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                k7.a((k7) this.target, (Tc) this.argument);
                return;
            case 1:
                tc.a((tc) this.target, (Map) this.argument);
                return;
            // Kinds other than 0 and 1 take this branch. The target is only cast and dereferenced
            // by getClass, and just the intent goes to the static n_2.a.
            default:
                Intent intent = (Intent) this.argument;
                ((n_2) this.target).getClass();
                n_2.a(intent);
                return;
        }
    }
}
