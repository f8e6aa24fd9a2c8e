<<<<<<< HEAD
// Stand-in for the AppLovin MAX SDK's MaxAdapterResponseParameters type.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
=======
// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.mediation.adapter.parameters;

public class MaxAdapterResponseParameters {
>>>>>>> disp12
}
