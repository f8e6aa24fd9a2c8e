/*
 * Gives TradPlus a native adapter that never delivers an ad: each load is reported as failed
 * through the helper, clean does nothing, and isReady is left to the TPNativeAdapter base.
 */
package com.mitavio.sdk.api.tradplusCustom;

import adapters.TradplusLoadHelper;

import android.content.Context;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NativeVAdapter extends TPNativeAdapter {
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
        // Fixed, unlike NativeAdapter, whose name is empty until its delegate is built.
        return "V";
    }

    @Override
    public @NotNull String getNetworkVersion() {
        return "";
    }

}
