// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkSettings: keeps the muted setting.
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
