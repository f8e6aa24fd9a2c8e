/*
 * What a network ad exposes: its banner view, network info map and placement id, a ready check,
 * and a bid request that reports to an ATBiddingListener.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface NetworkAdProvider {
    public View getBannerView();

    public HashMap getNetworkInfoMap();

    @NotNull
    public String getNetworkPlacementId();

    public boolean isAdReady();

    public void startBiddingRequest(Context context, @NotNull Map serverExtras, Map localExtras, ATBiddingListener listener);
}
