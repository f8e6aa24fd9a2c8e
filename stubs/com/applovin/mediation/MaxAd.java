// Stand-in for the AppLovin MAX SDK's MaxAd type.
package com.applovin.mediation;

public interface MaxAd {
}
