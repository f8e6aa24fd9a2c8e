// Stand-in for Pangle's banner: a solid view; the show is reported once it is attached to a window.
package com.bytedance.sdk.openadsdk.api.banner;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import appcore.AppContext;
import com.bytedance.sdk.openadsdk.api.PAGAdBase;

public class PAGBannerAd extends PAGAdBase {
    private View bannerView;

    PAGBannerAd(String slotId) {
        super(slotId);
    }

    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        answerLoad(slotId, new PAGBannerAd(slotId), listener);
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        setInteraction(listener);
    }

    /**
     * A plain coloured view with no ad content, unlike Pangle's rendered banner.
     */
    public View getBannerView() {
        if (bannerView == null) {
            FrameLayout view = new FrameLayout(AppContext.getContext()) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (interactionListener != null) {
                        post(interactionListener::onAdShowed);
                    }
                }
            };
            view.setBackgroundColor(Color.rgb(255, 87, 34));
            bannerView = view;
        }
        return bannerView;
    }

    public void destroy() {
        interactionListener = null;
        bannerView = null;
    }
}
