// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.appevents;

public class n_2 {
    public static Object c;

    public static class a_2 {
        public static m_2 d() {
            return m_2.AUTO;
        }

        public static String e() {
            return null;
        }
    }
}
