// Stand-in for a TradPlus ADX internal under the invented name the code calls: called members only, no behaviour.
package util;

import com.tp.vast.VastVideoConfig;

public class StringFormatter {
    private static final StringFormatter instance = new StringFormatter();

    public static StringFormatter getInstance() {
        return instance;
    }

    public static void report(VastVideoConfig config) {
    }
}
