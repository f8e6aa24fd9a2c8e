// Stand-in for an obfuscated Facebook SDK internal: called members only, no behaviour.
package com.facebook.internal;

public class p_2 {
    public static class b_2 {
        public void onSuccess() {
        }
    }
}
