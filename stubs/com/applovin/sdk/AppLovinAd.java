<<<<<<< HEAD
// Stand-in for the AppLovin SDK's AppLovinAd type.
package com.applovin.sdk;

public interface AppLovinAd {
=======
// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.sdk;

public class AppLovinAd {
>>>>>>> disp12
}
