/*
 * Maps AdMob full-screen rewarded events onto the wrapper's reports. A click maps to reportClicked
 * and a dismissal to reportShown(false). A show failure goes to reportFailure with AdMob's code
 * and message, and an impression releases the load gate and then calls reportImpression.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedContentCallback extends FullScreenContentCallback {

    public final RewardedAdWrapper wrapper;

    public RewardedContentCallback(RewardedAdWrapper wrapper) {
        super();
        this.wrapper = wrapper;
    }

    @Override
    public final void onAdClicked() {
        this.wrapper.reportClicked();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.wrapper.reportShown(false);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int code = adError.getCode();
        String message = adError.getMessage();
        this.wrapper.reportFailure(code, message);
    }

    @Override
    public final void onAdImpression() {
        // Releasing first means the gate is freed even if reporting the impression throws.
        this.wrapper.loadGate.release();
        this.wrapper.reportImpression();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
