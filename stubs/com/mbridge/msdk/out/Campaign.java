// Stand-in for Mintegral's com.mbridge.msdk.out.Campaign: one filled native ad.
package com.mbridge.msdk.out;

public class Campaign {
    public final String unitId;

    public Campaign(String unitId) {
        this.unitId = unitId;
    }
}
