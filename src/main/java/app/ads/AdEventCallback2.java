package app.ads;

import app.model.AdInfo2;

/** Told whether a client-side bid won or lost. */
public interface AdEventCallback2 {
    void reportWin(AdInfo2 info);

    void reportLoss(AdInfo2 own, AdInfo2 winner, BidLossReason reason);
}
