// Stand-in for a TradPlus SDK internal: called members only, no behaviour.
package com.tp.common;

import android.view.ViewGroup;

public class InnerImpressionUtils {
    public static boolean needViewVisible(Object config) {
        return false;
    }

    public static boolean isCover(ViewGroup view, Object config, int width, int height) {
        return false;
    }

    public static int getValidCount(Object config) {
        return 0;
    }
}
