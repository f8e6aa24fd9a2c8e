/*
 * Initializes the AppLovin SDK with MAX mediation as an ad adapter that takes no part in bidding:
 * the token is null, and the win, loss and billing URLs all come back empty. init reports failure
 * through the listener's owner only when setup throws. The result of the SDK's own initialization
 * goes to AppLovinInitListener.
 */
package app.ads;

import appcore.AppContext;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

final public class MaxSdkInitializer extends AdAdapter {
    public final Set<String> loadedUnits = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public String getBiddingToken() {
        return null;
    }

    @Override
    @NotNull
    public String fillLossUrl(String url, double price, BidLossReason reason) {
        return "";
    }

    @Override
    public void init(AdAdapter.Listener listener) {
        Context context;
        String sdkKey;
        try {
            context = AppContext.getContext();

            InitKeys keyHolder = AdConfigHolder.keyHolder;

            // Without a key holder the key is null and is passed to the builder as it is.
            if (keyHolder != null) {
                sdkKey = keyHolder.sdkKey;

            } else {
                sdkKey = null;
            }
            AppLovinSdkInitializationConfiguration build = AppLovinSdkInitializationConfiguration.builder(sdkKey, context).setMediationProvider("max").build();
            AppLovinSdkSettings settings = AppLovinSdk.getInstance(context).getSettings();
            // Muting follows the debug flag, and the same settings object is handed to the init
            // listener.
            settings.setMuted(AdConfigHolder.debugEnabled);
            AppLovinSdk.getInstance(context).initialize(build, new AppLovinInitListener(settings, listener));
        } catch (Throwable e) {
            e.printStackTrace();
            String message = e.getMessage();
            listener.owner.reportInit(false, message);
        }

    }

    @Override
    @NotNull
    public String fillBillUrl(double price, String url) {
        return "";
    }

    @Override
    @NotNull
    public String fillWinUrl(double price, String url) {
        return "";
    }
}
