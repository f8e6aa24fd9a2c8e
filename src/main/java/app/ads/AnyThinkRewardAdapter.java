package app.ads;

import android.content.Context;

import appcore.AppContext;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import rewardlisteners.AnyThinkRewardListener;

/**
 * AnyThink rewarded adapter. One ATRewardVideoAd is kept and reused across loads until destroyAd.
 */
public final class AnyThinkRewardAdapter extends AdPlatformAdapter {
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
        TopOnNetwork.preloadEnabled = false;
        Object obj = null;
        this.placementId = placementID;
        Object obj2 = params.get("fnf6");
        String str = "";
        String str2;
        if (obj2 != null && (str2 = obj2.toString()) != null) {
            str = str2;
        }

        this.requestId = str;
        obj2 = params.get("pf3l");
        if (!(obj2 instanceof String)) {
            obj2 = null;
        }

        // A "pf3l" value that is missing or not a String falls back to the placement id, not to an
        // empty string.
        String bid = (String) obj2;
        if (bid == null) {
            bid = placementID;
        }

        this.placement = bid;
        // A false result ends the load here, and this method reports no failure.
        if (!this.loadGate.checkBlocked(placementID, this)) {
            return;
        }
        Context app = AppContext.getContext();
        if (app != null) {
            ATRewardVideoAd res = this.rewardVideoAd;
            // Listeners are attached only when the ad object is first created. Later loads reuse
            // them.
            if (res == null) {
                res = new ATRewardVideoAd(app, this.placementId);
                this.rewardVideoAd = res;
                if (!res.isAdReady()) {
                    this.removeFromCache();
                }

                res = this.rewardVideoAd;
                if (res != null) {
                    res.setAdSourceStatusListener(new AdSourceStatusListener(this, placementID));
                }

                res = this.rewardVideoAd;
                if (res != null) {
                    res.setAdListener(new AnyThinkRewardListener(this, placementID));
                }

            } else if (!res.isAdReady()) {
                // An existing ad that is not ready also drops its loading entry before reloading.
                this.removeFromCache();
            }

            res = this.rewardVideoAd;
            if (res != null) {
                res.load();
                obj = Unit.INSTANCE;
            }

            // obj is set only when load() was called.
            if (obj != null) {
                return;
            }
        }
        // Reached only when there is no app context.
        this.onLoadFailed(-10008, "ERROR_LOAD_NULL");
    }

    @Override
    public final boolean showAd(@NotNull MyAngleSingleActivity activity) {
        // The show callback and loading entry are cleared before showing. False means the ad was
        // not ready, which the caller reports as -20012.
        this.setShowCallback(null);
        this.removeFromCache();
        ATRewardVideoAd res = this.rewardVideoAd;
        if (res != null && res.isAdReady()) {
            res = this.rewardVideoAd;
            if (res != null) {
                res.show(activity);
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void destroyAd() {
        // Only the listener is detached, then the reference is dropped.
        ATRewardVideoAd res = this.rewardVideoAd;
        if (res != null) {
            res.setAdListener(null);
        }

        this.rewardVideoAd = null;
    }

    @Override
    public final boolean isStale() {
        // Unavailable when there is no ad or it is not ready. A not-ready ad also drops its
        // loading entry.
        ATRewardVideoAd res = this.rewardVideoAd;
        if (res != null && !res.isAdReady()) {
            this.removeFromCache();
        }

        res = this.rewardVideoAd;
        boolean unavailable;
        if (res != null && res.isAdReady()) {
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
        AdAdapter adapter = StoreRegistry.INSTANCE.getPlatform(26);
        if (adapter instanceof TopOnNetwork) {
            TopOnNetwork adap = (TopOnNetwork) adapter;
            adap.loadedIds.remove(this.placementId);
        }

    }

    /** The callback of the show in progress, cleared before each show and on release. */
    public Object showCallback;

    public final void setShowCallback(Object callback) {
        this.showCallback = callback;
    }
}
