// Stand-in for a Vungle SDK internal: called members only, no behaviour.
package com.vungle.ads.internal.persistence;

public class FilePreferences {
    public static void a(FilePreferences filePreferences, Object object) {
    }
}
