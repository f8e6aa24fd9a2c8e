/*
 * An AppLovin SDK init listener that keeps the settings it was built with and a registry listener,
 * and passes a finished SDK start on as onInitSuccess.
 */
package app.ads;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

/**
 * Reports the AppLovin MAX SDK start to the registry entry.
 */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final AppLovinSdkSettings settings;
    public final AdAdapter.Listener listener;

    public AppLovinInitListener(AppLovinSdkSettings settings, AdAdapter.Listener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        // The configuration is not inspected, so every start that completes counts as a success.
        listener.onInitSuccess();
    }
}
