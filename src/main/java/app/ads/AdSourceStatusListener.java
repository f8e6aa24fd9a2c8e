/*
 * Relays TopOn ad source bidding events to one AdEventReporter. A failed bid sends the mapped
 * network id to the owner's callback as a code. A filled bid reports its eCPM together with that
 * network through reportAmountRank. Attempt and load events are ignored.
 */
package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

/**
 * Reports the bidding of a TopOn ad source to its adapter: a failed bid gives the source's network,
 * a filled bid its price (the TopOn interstitial, rewarded and splash twin of BidStatusListener).
 */
public final class AdSourceStatusListener implements ATAdSourceStatusListener {
    public final AdEventReporter owner;
    public final String placementId;

    public AdSourceStatusListener(AdEventReporter owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public void onAdSourceAttempt(ATAdInfo info) {
    }

    @Override
    public void onAdSourceBiddingAttempt(ATAdInfo info) {
    }

    @Override
    public void onAdSourceBiddingFail(ATAdInfo info, AdError error) {
        // A null info falls back to firm id 26 before mapping, so the callback always gets a code.
        owner.callback.onCode(AdEcpmUtils.mapNetworkFirmId(info != null ? info.getNetworkFirmId() : 26));
    }

    @Override
    public void onAdSourceBiddingFilled(ATAdInfo info) {
        int network = AdEcpmUtils.mapNetworkFirmId(info != null ? info.getNetworkFirmId() : 26);
        // With a null info, the price reported is 0.0.
        owner.reportAmountRank(info != null ? info.getEcpm() : 0.0d, network);
    }

    @Override
    public void onAdSourceLoadFail(ATAdInfo info, AdError error) {
    }

    @Override
    public void onAdSourceLoadFilled(ATAdInfo info) {
    }
}
