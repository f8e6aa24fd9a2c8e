// Stand-in for the Mintegral SDK: init calls back success.
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

public class MBridgeSDK {
    public void init(Map settings, Context context, SDKInitStatusListener listener) {
        listener.onInitSuccess();
    }
}
