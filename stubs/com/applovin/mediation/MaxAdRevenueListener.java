// Stand-in for the AppLovin MAX SDK's MaxAdRevenueListener type.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
