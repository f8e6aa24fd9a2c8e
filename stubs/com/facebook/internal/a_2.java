// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.internal;

public class a_2 {
    public static Object a_3;
    public static class a_3 {
        public static Object a(Object object) {
            return null;
        }
    }
}
