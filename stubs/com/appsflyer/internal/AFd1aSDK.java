// Stand-in for an AppsFlyer SDK internal (a configuration listener) that R8 merged into
// AdRevenueListenerImpl's roles.
package com.appsflyer.internal;

public class AFd1aSDK {
    public interface AFa1zSDK {
        void onConfigurationChanged(boolean changed);
    }
}
