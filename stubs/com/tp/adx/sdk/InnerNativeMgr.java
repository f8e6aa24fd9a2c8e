// Stand-in for a TradPlus SDK internal: called members only, no behaviour.
package com.tp.adx.sdk;

import android.view.ViewGroup;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.vast.VastVideoConfig;
import java.util.List;

public class InnerNativeMgr {
    public TPNativeInfo p;
    public Object l;
    public int x;
    public ViewGroup w;
    public InnerSendEventMessage m;
    public Holder o;
    public List<String> n;
    public TPInnerAdListener e;

    public void a(ViewGroup view) {
    }

    public static class Holder {
        public VastVideoConfig getVastVideoConfig() {
            return null;
        }
    }
}
