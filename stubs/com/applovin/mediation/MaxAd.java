// Stand-in for the AppLovin MAX SDK's MaxAd type: the filled ad's revenue and network.
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    String getAdUnitId();
}
