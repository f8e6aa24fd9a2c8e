// Stand-in for Meta Audience Network's com.facebook.ads.NativeBannerAdView: renders a native banner
// as a plain view in its background colour and reports the impression.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeBannerAdView {
    public enum Type {
        HEIGHT_50
    }

    /**
     * A blank view of the background colour, no content.
     */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        View view = new View(context);
        view.setBackgroundColor(attributes.backgroundColor);
        ad.logImpression();
        return view;
    }
}
