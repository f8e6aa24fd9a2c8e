// Stand-in for TopOn's ATSDKGlobalSetting: the custom content review has no reviewed value here, so
// its result carries 0.0 (neither the -1.0 "no match" answer nor an echo of the probe).
package com.anythink.core.api;

import java.util.List;

public class ATSDKGlobalSetting {
    public static ReviewResult customContentReviewResult(List<ATCustomContentInfo> contents) {
        return new ReviewResult(0.0);
    }

    public static class ReviewResult {
        public final double customContentDouble;

        public ReviewResult(double customContentDouble) {
            this.customContentDouble = customContentDouble;
        }
    }

    /** Clears the SDK's cached ads of the placement. */
    public static void clearCache(String placementId, java.util.List<ATAdInfo> ads) {
    }
}
