/*
 * Loads and shows an ATRewardVideoAd for one placement and keeps the TopOnNetwork store's
 * loadedIds in step with the ad's readiness. loadAd records the request id and placement from
 * params, passes the load gate, creates the ad on first use with status and reward listeners, then
 * calls load. Later loads reuse the same ad object until destroyAd detaches its listener and drops
 * it. showAd and releaseAd always call removeFromCache, and isStale calls it when the ad exists
 * but is not ready.
 */
package app.ads;

import android.content.Context;

import appcore.AppContext;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import rewardlisteners.AnyThinkRewardListener;

public final class AnyThinkRewardAdapter extends AdPlatformAdapter {
    /**
     * Created by the first loadAd and reused across loads until destroyAd sets it to null.
     */
    public ATRewardVideoAd rewardVideoAd;
    public double price;
    public String placementId = "";
    public String placement = "";
    public String requestId = "";
    public final AdLoadGateAnyThink loadGate = new AdLoadGateAnyThink(type, AdType.TYPE_REWARD);

    public AnyThinkRewardAdapter(@NotNull AdEventForwarder forwarder) {
        super(forwarder);
    }

    @Override
    public final void loadAd(@NotNull String placementID, @NotNull HashMap params) {
        // Clears the network's static preload flag before every load, including loads the gate
        // later stops.
        TopOnNetwork.preloadEnabled = false;
        Object loaded = null;
        this.placementId = placementID;
        Object value = params.get("fnf6");
        String requestId = "";
        String text;
        // The request id is the text of "fnf6" when present, otherwise an empty string.
        if (value != null && (text = value.toString()) != null) {
            requestId = text;
        }

        this.requestId = requestId;
        value = params.get("pf3l");
        // A non-String "pf3l" value counts as missing. A missing value falls back to the placement
        // id, so placement is never null.
        if (!(value instanceof String)) {
            value = null;
        }

        String bid = (String) value;
        if (bid == null) {
            bid = placementID;
        }

        this.placement = bid;
        // A false result ends the load without calling onLoadFailed.
        if (!this.loadGate.checkBlocked(placementID, this)) {
            return;
        }
        Context app = AppContext.getContext();
        if (app != null) {
            ATRewardVideoAd ad = this.rewardVideoAd;
            // The ad and its listeners are set up only on the first load. When a reused ad is not
            // ready, its placement is dropped from the store before it reloads.
            if (ad == null) {
                ad = new ATRewardVideoAd(app, this.placementId);
                this.rewardVideoAd = ad;
                if (!ad.isAdReady()) {
                    this.removeFromCache();
                }

                ad = this.rewardVideoAd;
                if (ad != null) {
                    ad.setAdSourceStatusListener(new AdSourceStatusListener(this, placementID));
                }

                ad = this.rewardVideoAd;
                if (ad != null) {
                    ad.setAdListener(new AnyThinkRewardListener(this, placementID));
                }

            } else if (!ad.isAdReady()) {
                this.removeFromCache();
            }

            ad = this.rewardVideoAd;
            if (ad != null) {
                ad.load();
                loaded = Unit.INSTANCE;
            }

            // loaded is set only when load() was called.
            if (loaded != null) {
                return;
            }
        }
        // Reached when there is no app context or no ad object to load.
        this.onLoadFailed(-10008, "ERROR_LOAD_NULL");
    }

    @Override
    public final boolean showAd(@NotNull MyAngleSingleActivity activity) {
        // The show callback and the store entry are cleared whether or not the show goes ahead.
        // The method returns true only when the ad was ready and show was called.
        this.setShowCallback(null);
        this.removeFromCache();
        ATRewardVideoAd ad = this.rewardVideoAd;
        if (ad != null && ad.isAdReady()) {
            ad = this.rewardVideoAd;
            if (ad != null) {
                ad.show(activity);
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void destroyAd() {
        // Only the ad listener is detached; the status listener set in loadAd stays on the dropped
        // object.
        ATRewardVideoAd ad = this.rewardVideoAd;
        if (ad != null) {
            ad.setAdListener(null);
        }

        this.rewardVideoAd = null;
    }

    @Override
    public final boolean isStale() {
        ATRewardVideoAd ad = this.rewardVideoAd;
        // Returns true when there is no ad or it is not ready. A not-ready ad also has its
        // placement removed from the store.
        if (ad != null && !ad.isAdReady()) {
            this.removeFromCache();
        }

        ad = this.rewardVideoAd;
        boolean unavailable;
        if (ad != null && ad.isAdReady()) {
            unavailable = false;
        } else {
            unavailable = true;
        }

        return unavailable;
    }

    @Override
    public final void releaseAd() {
        this.setShowCallback(null);
        this.removeFromCache();
    }

    public final void removeFromCache() {
        // Acts only when registry entry 26 is a TopOnNetwork.
        AdAdapter adapter = StoreRegistry.INSTANCE.getStore(26);
        if (adapter instanceof TopOnNetwork) {
            ((TopOnNetwork) adapter).loadedIds.remove(this.placementId);
        }

    }

    /** The callback of the show in progress, cleared before each show and on release. */
    public Object showCallback;

    public final void setShowCallback(Object callback) {
        this.showCallback = callback;
    }
}
