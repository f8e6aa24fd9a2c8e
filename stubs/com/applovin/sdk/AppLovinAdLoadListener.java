<<<<<<< HEAD
// Stand-in for the AppLovin SDK's AppLovinAdLoadListener type.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
=======
// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.sdk;

public class AppLovinAdLoadListener {
>>>>>>> disp12
}
