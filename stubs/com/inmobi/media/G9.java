// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import android.content.Context;
import org.json.JSONObject;

public class G9 {
    public static Object a(Context context) {
        return null;
    }
    public static Object b(JSONObject jSONObject) {
        return null;
    }
}
