// Stand-in for the Mintegral SDK: init calls back success.
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

public class MBridgeSDK {
    public volatile boolean initialized;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new java.util.HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * Consent is dropped here; the real SDK stores it.
     */
    public void setConsentStatus(Context context, int status) {
    }

    public void setUserPrivateInfoType(Context context, String type, int status) {
    }

    public void init(Map settings, Context context) {
        initialized = true;
    }

    public void init(Map settings, Context context, SDKInitStatusListener listener) {
        listener.onInitSuccess();
    }
}
