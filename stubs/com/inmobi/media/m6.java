// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import android.content.Context;

public class m6 {
    public static Object a(m6 m6, Context context) {
        return null;
    }
}
