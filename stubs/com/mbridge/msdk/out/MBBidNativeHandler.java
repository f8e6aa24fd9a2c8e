// Stand-in for Mintegral's com.mbridge.msdk.out.MBBidNativeHandler: MBNativeHandler loading a bid's token.
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.Map;

public class MBBidNativeHandler extends MBNativeHandler {
    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        super(properties, context);
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        return MBNativeHandler.getNativeProperties(placementId, unitId);
    }

    /**
     * Token ignored; Mintegral loads the ad this bid won.
     */
    public void bidLoad(String token) {
        load();
    }
}
