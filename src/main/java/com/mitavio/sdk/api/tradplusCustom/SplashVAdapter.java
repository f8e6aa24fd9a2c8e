/*
 * Gives TradPlus a splash adapter that never has an ad: every load fails through the helper,
 * isReady is always false, and showAd and clean do nothing.
 */
package com.mitavio.sdk.api.tradplusCustom;

import adapters.TradplusLoadHelper;

import android.content.Context;

import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SplashVAdapter extends TPSplashAdapter {


    @Override
    public boolean isReady() {
        // Stays false after any load, as this class keeps no ad or delegate.
        return false;
    }

    @Override
    public void showAd() {

    }

    @Override
    public void clean() {

    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtra, Map<String, String> serverExtra) {
        // Every load fails through mLoadAdapterListener, whatever localExtra holds.
        TradplusLoadHelper.notifyLoadFailed("Third-party network failed to provide an ad." ,mLoadAdapterListener);
    }

    @NotNull
    @Override
    public String getNetworkName() {
        return "V";
    }

    @Override
    public @NotNull String getNetworkVersion() {
        // Always empty, while SplashAdapter reports a version once its delegate exists.
        return "";
    }
}
