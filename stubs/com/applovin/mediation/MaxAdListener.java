// Stand-in for the AppLovin MAX SDK's MaxAdListener type.
package com.applovin.mediation;

public interface MaxAdListener {
}
