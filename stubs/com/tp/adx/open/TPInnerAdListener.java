// Stand-in for a TradPlus SDK internal: called members only, no behaviour.
package com.tp.adx.open;

public class TPInnerAdListener {
    public void onAdImpression() {
    }
}
