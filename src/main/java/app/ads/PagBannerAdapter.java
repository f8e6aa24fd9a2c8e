/*
 * Loads Pangle 320x50 banners in one of two ways, shows the loaded banner in a caller's container,
 * and destroys it on the main thread. showBanner returns false while bannerAd is null; otherwise
 * it sets awaitingShow, attaches an interaction listener that points back at this adapter and puts
 * the banner view in the container. isStale always returns false and releaseAd does nothing, so
 * clearing the banner goes through destroyAd.
 */
package app.ads;

import kotlinx.coroutines.BuildersKt;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.model.AdItem;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Pangle 横幅广告平台适配器
 */
public final class PagBannerAdapter extends AdPlatformAdapter {

    public PAGBannerAd bannerAd;

    public boolean awaitingShow;

    public PagBannerAdapter(@NotNull BannerAdCallback callback) {
        super(callback);
    }

    /**
     * A non-empty "s9miGexE" value takes the bid path with PangleBidBannerListener. Otherwise
     * "ad_info" goes to PangleBannerLoadListener, or null if it isn't an AdItem. Both paths request a
     * 320x50 banner.
     */
    @Override
    public final void loadAdWithParams(@NotNull String adUnitId, boolean isHighFloor,
                                       @NotNull HashMap config) {
        Object bidData = config.get("s9miGexE");
        // The presence test uses toString length, so an empty value falls through to the non-bid
        // path even though the key exists.
        if (bidData != null && bidData.toString().length() > 0) {
            PAGBannerRequest request = new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
            Object bid = config.get("s9miGexE");
            String adString = bid != null ? bid.toString() : null;
            if (adString == null) {
                adString = "";
            }
            request.setAdString(adString);
            PAGBannerAd.loadAd(adUnitId, request, new PangleBidBannerListener(adUnitId, this));
            return;
        }
        Object adInfoValue = config.get("ad_info");
        AdItem adInfo = adInfoValue instanceof AdItem ? (AdItem) adInfoValue : null;
        PAGBannerAd.loadAd(adUnitId, new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50),
                new PangleBannerLoadListener(adUnitId, this, adInfo));
    }

    @Override
    public final boolean showBanner(@NotNull MyAngleSingleActivity activity, @NotNull ViewGroup container) {
        PAGBannerAd ad = this.bannerAd;
        if (ad == null) return false;

        // awaitingShow is set and the interaction listener attached before the view is inserted,
        // so banner callbacks already reach this adapter.
        awaitingShow = true;
        PangleBannerInteractionListener listener = new PangleBannerInteractionListener();
        listener.owner = this;
        ad.setAdInteractionListener(listener);
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).addRule(RelativeLayout.END_OF);
        // Clearing the container first leaves the banner as its only child.
        container.removeAllViews();
        PAGBannerAd current = this.bannerAd;
        container.addView(current != null ? current.getBannerView() : null);
        return true;
    }

    @Override
    public final boolean isStale() {
        // Always false, whether or not a banner is loaded.
        return false;
    }

    @Override
    public final void destroyAd() {
        // 在主线程销毁横幅并清空引用
        final class ClearBannerJob extends SuspendLambda implements Function2<Object, Object, Object> {

            ClearBannerJob(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                // create and invoke each build a fresh job, the usual shape of a Kotlin suspend
                // lambda; invoke runs the body at once with Unit.
                return (Continuation<Unit>) (Continuation) new ClearBannerJob(continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                return new ClearBannerJob((Continuation) obj2).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                PagBannerAdapter pagBannerAdapter = PagBannerAdapter.this;
                // throwOnFailure rethrows if the coroutine was resumed with a failure, before any
                // banner work.
                ResultKt.throwOnFailure(obj);
                // A throwing destroy is printed and the reference is still cleared, in the finally
                // and again below, so bannerAd is null after every run.
                try {
                    PAGBannerAd bannerAd = pagBannerAdapter.bannerAd;
                    if (bannerAd != null) {
                        bannerAd.destroy();
                    }
                } catch (Throwable th) {
                    try {
                        th.printStackTrace();
                    } finally {
                        pagBannerAdapter.bannerAd = null;
                    }
                }
                pagBannerAdapter.bannerAd = null;
                return Unit.INSTANCE;
            }
        }

        // Launched in GlobalScope on the main dispatcher, so destroyAd returns at once and
        // bannerAd may still be set until the job runs.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ClearBannerJob(null));
    }

    @Override
    public final void releaseAd() {
    }
}
