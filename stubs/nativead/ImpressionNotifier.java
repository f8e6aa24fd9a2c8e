// Stand-in for a TradPlus ADX internal under the invented name the code calls: called members only, no behaviour.
package nativead;

import com.tp.adx.sdk.InnerNativeMgr;

public class ImpressionNotifier implements Runnable {
    public ImpressionNotifier(InnerNativeMgr manager) {
    }

    @Override
    public void run() {
    }
}
