/*
 * A load listener that ignores the bidding-start event and otherwise inherits
 * EmptyLoadAdListener's behavior.
 */
package app.ads;

import com.tradplus.ads.base.bean.TPAdInfo;

public final class BiddingStartListener extends EmptyLoadAdListener {
    @Override
    public final void onBiddingStart(TPAdInfo adInfo) {
    }
}
