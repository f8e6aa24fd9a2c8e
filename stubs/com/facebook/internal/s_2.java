// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.internal;

import sdkcore.LogCategory;

public class s_2 {
    public static class a_2 {
        public static void a(LogCategory category, String tag, String message) {
        }
    }
}
