// Stand-in for TopOn's com.anythink.core.api.ATSDK: init keeps the app id.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    public static String appId;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }
}
