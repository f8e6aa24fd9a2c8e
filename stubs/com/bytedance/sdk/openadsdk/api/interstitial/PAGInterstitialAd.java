// Stand-in for Pangle's interstitial ad (see PAGAdBase).
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public class PAGInterstitialAd extends PAGAdBase {
    PAGInterstitialAd(String slotId) {
        super(slotId);
    }

    public static void loadAd(String slotId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        answerLoad(slotId, new PAGInterstitialAd(slotId), listener);
    }

    public void setAdInteractionListener(PAGAdInteractionListener listener) {
        setInteraction(listener);
    }

    /**
     * The activity is ignored in this stub, while Pangle's show presents the interstitial over it.
     */
    public void show(Activity activity) {
        showNow();
    }
}
