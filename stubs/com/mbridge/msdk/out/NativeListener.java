// Stand-in for Mintegral's com.mbridge.msdk.out.NativeListener: the native load listener it holds.
package com.mbridge.msdk.out;

import java.util.List;

public class NativeListener {
    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdClick(Campaign campaign);

        void onAdFramesLoaded(List<Campaign> campaigns);

        void onLoggingImpression(int adSourceType);
    }
}
