/*
 * Reports every load failure of a TradPlus custom adapter as a no-fill error, whatever its cause,
 * so only the message tells failures apart. The class holds only this static method and cannot be
 * built.
 */
package adapters;

import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.common.TPError;

/**
 * Load helpers shared by the TradPlus custom adapters.
 */
public final class TradplusLoadHelper {
    private TradplusLoadHelper() {
    }

    // Reports a no-fill with the given message. With no listener the failure is dropped.
    public static void notifyLoadFailed(String message, TPLoadAdapterListener listener) {
        if (listener != null) {
            TPError error = new TPError(TPError.NETWORK_NO_FILL);
            error.setErrorMessage(message);
            listener.loadAdapterLoadFailed(error);
        }
    }
}
