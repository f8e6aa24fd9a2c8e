// Stand-in for a TradPlus SDK internal: called members only, no behaviour.
package com.tp.adx.sdk.util;

public class InnerLog {
    public static void v(String string, String string2) {
    }
    public static void d(String string) {
    }
}
