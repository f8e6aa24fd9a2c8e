/*
 * Loads one app-open ad at a time for the shared listener bridge. loadAd reads the placement,
 * floor price and request id from the request map and asks the AdLoadGate whether to proceed. If
 * it may, it launches AppOpenLoader on the main dispatcher, which reads those fields and fills
 * appOpenAd. isStale and destroyAd both act on that single appOpenAd reference.
 */
package app.ads;

import kotlin.coroutines.EmptyCoroutineContext;

import appcore.AppContext;

import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

final public class AppOpenAdManager extends AdPlatformAdapter {

    public AppOpenAd appOpenAd;

    public final PriceExtractor priceExtractor = new PriceExtractor();
    public String adSourceId = "";
    /**
     * Stays -1.0 until a load supplies a numeric price text; the loader treats any value at or
     * below 1e-9 as no floor.
     */
    public double floorPrice = -1.0;
    public String priceText = "";
    public String placement = "";
    public String requestId = "";
    public final AdLoadGate loadGate;

    public AppOpenAdManager(@NotNull AdListenerAdapter bridge) {
        super(bridge);
        this.loadGate = new AdLoadGate(super.type, AdType.TYPE_OPEN);
    }

    @Override
    public void destroyAd() {
        this.appOpenAd = null;
    }

    @Override
    public boolean isStale() {
        return this.appOpenAd == null;
    }

    @Override
    public void loadAd(@NotNull String str, @NotNull HashMap hashMap) {
        Object obj = hashMap.get("pf3l");
        String key;
        // A missing or null placement entry falls back to the ad unit id passed in.
        if (obj == null || (key = obj.toString()) == null) {
            key = str;
        }
        String priceValue;
        this.placement = key;

        // Loading continues only when the gate returns true; otherwise the method returns without
        // reporting anything.
        if (!this.loadGate.checkBlocked(str, this)) {
            return;
        }
        try {
            priceValue = String.valueOf(hashMap.get("kQqfLPI6"));
            this.priceText = priceValue;
            // Example: a text of 250 gives a floor of 2.5. An empty text leaves floorPrice at its
            // previous value, and a non-numeric text throws into the catch, which also leaves it
            // unchanged.
            if (this.priceText.length() > 0) {
                this.floorPrice = Double.parseDouble(priceValue) / 100.0d;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String extra = null;
        Object extraValue = hashMap.get("fnf6");
        if (extraValue instanceof String) {
            extra = (String) extraValue;
        }
        if (extra == null) {
            extra = "";
        }
        this.requestId = extra;

        Context context = AppContext.getContext();
        if (context != null) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AppOpenLoader(this, str, context, (Continuation) null));
        } else {
            reportError(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public void releaseAd() {
    }
}
