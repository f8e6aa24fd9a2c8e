/*
 * Base for bid adapters that wrap a TradPlus adapter. It keeps the wrapped adapter, a token read
 * from the bid init params and a bid flag. Subclasses supply isAdReady.
 */
package app.ads;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;

import java.util.Map;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public abstract class BaseBidAdapter {
    public final TPBaseAdapter adapter;
    public String pf3lToken;
    public boolean hasBid;

    public BaseBidAdapter(@NotNull TPBaseAdapter adapter) {
        this.adapter = adapter;
        // Starts as "" so the token is never null before initBidParams runs.
        this.pf3lToken = "";
    }

    /**
     * True only for a String value that parses to a positive number. Example: "0.5" gives true;
     * "0", "  ", "abc", a non-String value or a null map give false.
     */
    public static boolean hasCustomBidPrice(Map map) {
        Object rawValue = map != null ? map.get("customBidPrice") : null;
        String text;
        if (rawValue instanceof String) {
            text = (String) rawValue;
        } else {
            text = null;
        }
        String string = "";
        if (text != null) {
            if (!StringsKt.isBlank(text)) {
                string = text;
            }
        }
        Double bidPrice = StringsKt.toDoubleOrNull(string);
        double bidPriceDouble = bidPrice != null ? bidPrice.doubleValue() : 0.0;
        return bidPriceDouble > 0.0;
    }

    public final void notifyLoaded() {
        TPLoadAdapterListener listener = adapter.mLoadAdapterListener;
        if (listener != null) {
            // Without a listener the load is not reported and nothing else happens.
            listener.loadAdapterLoaded(null);
        }
    }

    public abstract boolean isAdReady();

    public void initBidParams(Context context, Map<String, Object> extraParams, Map<String, String> configParams, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        // The "pf3l" value must be a String or absent; when it is absent or the map is null, the
        // token is reset to "".
        String token = extraParams != null ? (String) extraParams.get("pf3l") : null;
        this.pf3lToken = token != null ? token : "";
    }
}
