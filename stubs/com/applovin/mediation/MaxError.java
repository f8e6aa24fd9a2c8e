// Stand-in for an AppLovin MAX SDK type: called members only, no behaviour.
package com.applovin.mediation;

public interface MaxError {
}
