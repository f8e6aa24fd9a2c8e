/*
 * Runs one of three static no-argument calls picked by kind: 0 calls P4_2.c, 1 calls f2_2.a, and
 * any other value calls qc.f.
 */
package app.dispatch;

import com.inmobi.media.P4_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.qc;

public final class SimpleTaskRunnable implements Runnable {

    public final int kind;

    public SimpleTaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                P4_2.c();
                return;
            case 1:
                f2_2.a();
                return;
            default:
                qc.f();
                return;
        }
    }
}
