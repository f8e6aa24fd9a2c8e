// Stand-in for an AppsFlyer SDK internal: called members only, no behaviour.
package com.appsflyer.internal;

public class AFd1fSDK {
}
