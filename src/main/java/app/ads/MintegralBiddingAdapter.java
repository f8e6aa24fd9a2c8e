/*
 * Mintegral bidding adapter: fills auction macros in win, loss and bill URLs, supplies the buyer
 * uid as the bidding token, and starts SDK init on the IO dispatcher. All three URL fillers put
 * the price into both the price and minimum-bid macros; only the loss filler writes a non-zero
 * loss code.
 */
package app.ads;

import android.content.Context;

import appcore.AppContext;

import com.mbridge.msdk.mbbid.out.BidManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public final class MintegralBiddingAdapter extends AdAdapter {
    /**
     * synchronizedSet makes each single add, remove or contains call synchronized on the set;
     * iterating still needs an explicit lock on it.
     */
    public final Set<String> loadedUnits = Collections.synchronizedSet(new HashSet<String>());

    @Override
    @NotNull
    public final String fillWinUrl(final double price, final String url) {
        // Example: price 1.5 turns every ${AUCTION_PRICE} and ${MIN_BID_TO_WIN} into 1.5 and
        // ${AUCTION_LOSS} into 0; matching is case-sensitive and replaces all occurrences.
        final String value = String.valueOf(price);
        final String withPrice = StringsKt.replace(url, "${AUCTION_PRICE}", value, false);
        return StringsKt.replace(StringsKt.replace(withPrice, "${MIN_BID_TO_WIN}", value, false), "${AUCTION_LOSS}", "0", false);
    }

    @Override
    @NotNull
    public final String fillLossUrl(final String url, final double price, final BidLossReason bidLossReason) {
        // A null url yields an empty string instead of an exception.
        if (url == null) {
            return "";
        }
        // The code is 102 for LOST_TO_HIGHER_BIDDER, 9 for INTERNAL and 2 for any other reason,
        // null included; INTERNAL at price 0.8 gives loss 9 and both price macros 0.8.
        final int lossCode = (bidLossReason != BidLossReason.LOST_TO_HIGHER_BIDDER) ? ((bidLossReason == BidLossReason.INTERNAL) ? 9 : 2) : 102;
        final String value = String.valueOf(price);
        final String withPrice = StringsKt.replace(url, "${AUCTION_PRICE}", value, false);
        return StringsKt.replace(StringsKt.replace(withPrice, "${MIN_BID_TO_WIN}", value, false), "${AUCTION_LOSS}", String.valueOf(lossCode), false);
    }

    @Override
    @NotNull
    public final String fillBillUrl(final double price, final String url) {
        final String withPrice = StringsKt.replace(url, "${AUCTION_PRICE}", String.valueOf(price), false);
        return StringsKt.replace(StringsKt.replace(withPrice, "${MIN_BID_TO_WIN}", String.valueOf(price), false), "${AUCTION_LOSS}", "0", false);
    }

    @Override
    public final String getBiddingToken() {
        final Context context = AppContext.getContext();
        if (context != null) {
            // Returns null when no app context is available yet.
            return BidManager.getBuyerUid(context);
        }
        return null;
    }

    @Override
    public final void init(final AdAdapter.Listener initCallback) {
        final Context context = AppContext.getContext();
        final TokenPair mintegralKeys = AdConfigHolder.mintegralKeys;
        if (context != null && mintegralKeys != null) {
            // The method returns right after launching, so the init result reaches initCallback
            // later through SdkInitTask, not from here.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SdkInitTask(mintegralKeys, context, initCallback, null));
            return;
        }
        // Fails at once when either the context or the Mintegral keys are missing.
        initCallback.owner.reportInit(false, "init fail: context or mintegralInfo is null");
    }
}
