// Stand-in for Mintegral's com.mbridge.msdk.out.MBNativeHandler: a load answers on the main looper
// (one campaign for a non-empty unit id, else an error).
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MBNativeHandler {
    protected final String unitId;
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        Object unit = properties.get("unit_id");
        this.unitId = unit == null ? "" : unit.toString();
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (unitId.isEmpty()) {
                listener.onAdLoadError("no unit id");
            } else {
                // The campaign carries only the unit id, while Mintegral's campaigns hold the ad's
                // title, images and other assets.
                listener.onAdLoaded(Collections.singletonList(new Campaign(unitId)), 0);
            }
        });
    }
}
