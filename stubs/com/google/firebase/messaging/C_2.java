// Stand-in for a Firebase SDK internal: called members only, no behaviour.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public class C_2 {
    public static SharedPreferences a(Context context) {
        return null;
    }
}
