// Stand-in for the AppLovin MAX SDK's MaxAdapterResponseParameters type.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
}
