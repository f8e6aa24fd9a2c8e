// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook;

public class AccessToken {
    public static class b_2 {
        public static AccessToken b() {
            return null;
        }
    }
}
