// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.internal;

public class C_2 {
    public static Object a;

    public static String u(String algorithm, byte[] data) {
        return null;
    }
}
