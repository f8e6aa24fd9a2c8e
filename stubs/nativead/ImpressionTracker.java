// Stand-in for a TradPlus ADX internal under the invented name the code calls: called members only, no behaviour.
package nativead;

import com.tp.adx.sdk.event.InnerSendEventMessage;
import java.util.List;

public class ImpressionTracker {
    public static void track(List<String> urls, InnerSendEventMessage message, String mediaUrl) {
    }
}
