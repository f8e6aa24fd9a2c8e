// Stand-in for an obfuscated AppsFlyer SDK internal: called members only, no behaviour.
package com.appsflyer.internal;

public class AFg1cSDK {
}
