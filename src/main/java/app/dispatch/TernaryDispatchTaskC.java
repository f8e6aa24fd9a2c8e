/*
 * Defers one of two three-argument calls until run. Kind 0 hands a unified ID interface, a JSON
 * object and an Error to a static method. Any other kind passes a DRM session, a license helper
 * and a license callback to another.
 */
package app.dispatch;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.inmobi.media.wc;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import license.LicenseCallback;

import org.json.JSONObject;

public final class TernaryDispatchTaskC implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    /**
     * Kind comes last in this constructor, unlike the binary tasks, which take it first, so
     * argument order must be watched at call sites.
     */
    public TernaryDispatchTaskC(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                wc.b((InMobiUnifiedIdInterface) target, (JSONObject) this.arg, (Error) this.extra);
                return;
            default:
                // Extra is passed first here, ahead of target and arg.
                OfflineLicenseHelper.a((DrmSession) this.extra, (OfflineLicenseHelper) target, (LicenseCallback) this.arg);
        }
    }
}
