/*
 * Adapts an ad SDK callback interface to an AdController. Each callback casts target and forwards
 * to a controller method or to its adListener, often under a different method name. Revenue and
 * show callbacks also move prices between the controller and its AdItem. The no-argument
 * constructor instead stores an asynchronous Handler on the main looper in the same field,
 * choosing the public factory or a reflective constructor by API level.
 */
package app.ads;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;

import app.model.AdItem;

public final class MainThreadBridge implements AdCallback {
    /**
     * Holds the AdController used by the callback methods, or the Handler built by the no-argument
     * constructor.
     */
    public final Object target;

    public MainThreadBridge(AdController adController) {
        this.target = adController;
    }

    // onLoadFailed
    @Override
    public void onLoadFailed(int code, String message) {
        ((AdController) this.target).onLoadFailed(code, message);
    }

    // onLoadSuccess
    @Override
    public void onLoaded() {
        ((AdController) this.target).onLoadSuccess();
    }

    // setQualityLevel
    @Override
    public void onNetworkFirmId(int networkId) {
        ((AdController) this.target).setQualityLevel(networkId);
    }

    // onShowFailed
    @Override
    public void onShowFailed(int code, String message) {
        ((AdController) this.target).onShowFailed(code, message);
    }

    // onBidAmount
    @Override
    public void onBid(String placementId, String adSourceId, double bidPrice, int level) {
        ((AdController) this.target).adListener.reportCurrencyRevenue(bidPrice, placementId);
    }

    @Override
    public void onRevenue(double value) {
        AdController adController = (AdController) this.target;
        // The reported revenue becomes the item's price through updatePrice, together with the
        // controller's metrics.
        adController.adData.updatePrice(adController.metrics, value);
    }

    // onBidResponse
    @Override
    public void onPaid(BidPrice bidPrice) {
        ((AdController) this.target).onBidResponse(bidPrice);
    }

    // reportClick
    @Override
    public void onAdClicked() {
        ((AdController) this.target).reportClick();
    }

    // onShow
    @Override
    public void onShown() {
        AdController adController = (AdController) this.target;

        // onShow runs first. Then, only for platform codes 11, 6, 14 and 60, the price already
        // stored on the item is pushed to the controller; any other code skips the update.
        adController.onShow();
        AdItem adInfo = adController.adData;
        int code = adInfo.platform;
        if (code == 11 || code == 6 || code == 14 || code == 60) {
            adController.updatePrice(adInfo.price);
        }
    }

    // reportReward
    @Override
    public void onIndex(int index) {
        ((AdController) this.target).reportReward(index);
    }

    /**
     * Empty body: skip events are not forwarded to the controller.
     */
    @Override
    public void onSkipped(String placementId, int adSourceId, String detail, boolean flag) {
    }

    // reportClose
    @Override
    public void onClosed(boolean closed) {
        ((AdController) this.target).reportClose(false);
    }

    // onProgress
    @Override
    public void onInfo(int code, String name, String detail) {
        ((AdController) this.target).adListener.setTimeout(code);
    }

    /**
     * Empty body: ignored events are not forwarded either.
     */
    @Override
    public void onIgnored(String placementId, int adSourceId, String detail, boolean flag) {
    }

    // onInfoPair
    @Override
    public void onBidInfo(int code, String name, String detail) {
        ((AdController) this.target).adListener.setAdInfo(name, detail);
    }

    // onBidText
    @Override
    public void onBidText(String text) {
        ((AdController) this.target).adListener.setAdUnitId(text);
    }

    // onAmount
    @Override
    public void onAmount(double value) {
        ((AdController) this.target).adListener.reportRevenue(value);
    }

    // onCode
    @Override
    public void onCode(int code) {
        ((AdController) this.target).adListener.onCode(code);
    }

    // onText
    @Override
    public void onNamed(String placementId, int adSourceId, String detail) {
        ((AdController) this.target).adListener.setPlacementId(placementId);
    }

    // onTextLoaded
    @Override
    public void onText(String text) {
        ((AdController) this.target).adListener.setNetworkName(text);
    }

    // onAmountRank
    @Override
    public void onAmountRank(double value, int rank) {
        ((AdController) this.target).adListener.reportRevenueLevel(value, rank);
    }

    /**
     * Used without a controller: target receives a Handler bound to the main looper.
     */
    public MainThreadBridge() {
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;

        // Async main-looper handler; below API 28 the hidden constructor is used via reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = Handler.createAsync(mainLooper);
        } else {
            try {
                // Calls Handler(Looper, Callback, boolean) with a null callback and async set to
                // true. This constructor is not public, hence getDeclaredConstructor.
                handler = (Handler) Handler.class.getDeclaredConstructor(new Class[] { Looper.class, Handler.Callback.class, Boolean.TYPE }).newInstance(new Object[] { mainLooper, null, Boolean.TRUE });
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e2) {
                // Exceptions thrown inside the constructor are unwrapped. Runtime exceptions and
                // Errors propagate unchanged, and any checked cause is wrapped in a
                // RuntimeException.
                Throwable cause = e2.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                if (cause instanceof Error) {
                    throw ((Error) cause);
                }
                throw new RuntimeException(cause);
            }
        }

        this.target = handler;
    }
}
