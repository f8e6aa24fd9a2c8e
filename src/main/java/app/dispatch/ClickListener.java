/*
 * Routes a view click to one of two handlers chosen by kind. A kind of 0 passes the view to l8.a
 * along with the target, and any other value treats the target as a NativeAd.
 */
package app.dispatch;

import android.view.View;

import com.inmobi.media.l8;

import net.pubnative.lite.sdk.models.NativeAd;

public final class ClickListener implements View.OnClickListener {
    public final Object target;

    /**
     * Only 0 is special; every other value, including negatives, takes the NativeAd branch.
     */
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                l8.a((l8) this.target, view);
                return;
            default:
                ((NativeAd) this.target).onNativeClick(view);
                return;
        }
    }
}
