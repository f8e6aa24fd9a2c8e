// Stand-in for Pangle's open ad (see PAGAdBase).
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public class PAGAppOpenAd extends PAGAdBase {
    PAGAppOpenAd(String slotId) {
        super(slotId);
    }

    public static void loadAd(String slotId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        answerLoad(slotId, new PAGAppOpenAd(slotId), listener);
    }

    public void setAdInteractionListener(PAGAdInteractionListener listener) {
        setInteraction(listener);
    }

    /**
     * The activity is ignored in this stub, while Pangle's show presents the open ad over it.
     */
    public void show(Activity activity) {
        showNow();
    }
}
