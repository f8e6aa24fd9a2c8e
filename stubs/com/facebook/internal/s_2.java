// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.internal;

public class s_2 {
    public static Object a_2;
    public static class a_2 {
        public static void a(Object object, Object object2, String string) {
        }
    }
}
