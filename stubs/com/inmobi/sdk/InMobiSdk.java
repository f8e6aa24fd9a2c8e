// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void c(SdkInitializationListener sdkInitializationListener, String string) {
    }
}
