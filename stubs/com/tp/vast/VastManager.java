// Stand-in for a TradPlus SDK internal: called members only, no behaviour.
package com.tp.vast;

public class VastManager {
    public static String getVastNetworkMediaUrl(VastVideoConfig config) {
        return null;
    }
}
